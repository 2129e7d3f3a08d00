package com.zomato.ui.lib.organisms.snippets.interactions

/** The snippet host of the newer snippets: it takes their toggle taps like [SnippetInteraction]. */
interface SnippetInteraction2 : SnippetInteraction
