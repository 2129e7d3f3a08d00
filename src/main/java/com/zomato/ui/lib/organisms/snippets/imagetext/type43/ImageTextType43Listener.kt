package com.zomato.ui.lib.organisms.snippets.imagetext.type43

interface ImageTextType43Listener {
    fun onImageTextType43Click(data: ActionItemData?, type: ImageTextSnippetDataType43?) {}

    fun onImageTextType43ButtonClick(data: ButtonData?, type: ImageTextSnippetDataType43?) {}
}
