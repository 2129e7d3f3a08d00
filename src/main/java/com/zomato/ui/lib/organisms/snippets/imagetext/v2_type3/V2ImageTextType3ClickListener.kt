package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3

interface V2ImageTextType3ClickListener {
    fun onImageTextType3V2Click(type: V2ImageTextSnippetDataType3?) {}
}
