package com.zomato.ui.lib.organisms.snippets.interactions

/** A listener that only follows toggle button taps. */
interface ToggleButtonInteractionListener : SnippetInteraction
