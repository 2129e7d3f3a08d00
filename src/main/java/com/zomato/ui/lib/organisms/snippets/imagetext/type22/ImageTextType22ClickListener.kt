package com.zomato.ui.lib.organisms.snippets.imagetext.type22

interface ImageTextType22ClickListener {
    fun onImageTextType22Click(type: ImageTextSnippetDataType22?) {}

    fun onImageTextType22Impression(type: ImageTextSnippetDataType22?) {}
}
