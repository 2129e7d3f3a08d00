package com.zomato.ui.lib.organisms.snippets.textsnippet.type17

/** Taps on a type 17 snippet: one of its items (pills), or the snippet itself. */
interface TextSnippetType17Interaction {
    fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item) {}

    fun onTextSnippetType17Clicked(data: TextSnippetType17Data?) {}
}
