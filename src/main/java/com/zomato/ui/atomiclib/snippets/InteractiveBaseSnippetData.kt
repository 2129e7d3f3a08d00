package com.zomato.ui.atomiclib.snippets

/** The base of the snippets that the user acts on (taps, selects, types into). */
open class InteractiveBaseSnippetData : BaseSnippetData()
