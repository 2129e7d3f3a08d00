package com.zomato.ui.lib.organisms.snippets.textsnippet.type17

interface TextSnippetType17Interaction {
    fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?) {}
}
