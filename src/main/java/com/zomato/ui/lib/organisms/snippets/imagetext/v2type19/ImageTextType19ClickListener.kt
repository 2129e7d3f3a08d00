package com.zomato.ui.lib.organisms.snippets.imagetext.v2type19

/** Taps on an image text v2 type 19 snippet: the snippet (or its overlay) and its image. */
interface ImageTextType19ClickListener {
    fun onZV2ImageTextSnippetType19Clicked(data: V2ImageTextSnippetDataType19?) {}

    fun onSnippetTypeInteraction(data: V2ImageTextSnippetDataType19) = onZV2ImageTextSnippetType19Clicked(data)

    fun onImageClick(data: V2ImageTextSnippetDataType19) = onZV2ImageTextSnippetType19Clicked(data)
}
