package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30

/**
 * Told about taps on an image text type 30 row (ImageTextViewRendererType30): the row itself and
 * its right button, each with the row's data. Both do nothing unless overridden.
 */
interface ImageTextActionListener {
    fun onImageTextType30Click(type: ImageTextSnippetDataType30?) {}

    fun onImageTextType30RightButtonClick(type: ImageTextSnippetDataType30?) {}
}
