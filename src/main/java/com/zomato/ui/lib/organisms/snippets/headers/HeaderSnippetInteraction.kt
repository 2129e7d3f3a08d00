package com.zomato.ui.lib.organisms.snippets.headers

/** Taps on a header type 5: its share button. */
interface HeaderSnippetInteraction {
    fun onHeaderType5ShareButtonClicked(data: HeaderSnippetDataType5?) {}

    /** The share tap as the header reports it. */
    fun shareClicked(data: HeaderSnippetDataType5?) = onHeaderType5ShareButtonClicked(data)
}
