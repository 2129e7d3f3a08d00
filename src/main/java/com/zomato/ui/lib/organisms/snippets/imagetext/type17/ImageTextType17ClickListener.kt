package com.zomato.ui.lib.organisms.snippets.imagetext.type17

interface ImageTextType17ClickListener {
    fun onImageTextType17Click(type: ImageTextSnippetDataType17?) {}
}
