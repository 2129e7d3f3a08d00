package com.zomato.ui.lib.organisms.snippets.imagetext.type41

interface ImageTextType41ClickListener {
    fun onImageTextType41Click(type: ImageTextSnippetDataType41?) {}
}
