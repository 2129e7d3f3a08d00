package com.zomato.ui.lib.organisms.snippets.imagetext.type11

interface ImageTextType11ClickListener {
    fun onImageTextSnippetType11Click(type: ImageTextSnippetDataType11?) {}
}
