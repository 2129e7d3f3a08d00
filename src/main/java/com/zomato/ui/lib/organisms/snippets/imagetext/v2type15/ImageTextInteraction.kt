package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15

interface ImageTextInteraction {
    fun onImageTextType15V2ActionClick(type: V2ImageTextSnippetDataType15?) {}

    fun onImageTextType15V2BottomActionClick(type: V2ImageTextSnippetDataType15?) {}

    fun onImageTextType15V2RightActionClick(type: V2ImageTextSnippetDataType15?) {}
}
