package com.zomato.ui.atomiclib.data.interfaces

/** Base of the interaction interfaces of snippets. */
interface BaseSnippetInteraction
