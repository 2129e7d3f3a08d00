package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31

/**
 * Told when an image text type 31 item is tapped, with the item's data.
 */
interface ImageTextType31ClickListener {
    fun onImageTextType31Click(type: ImageTextSnippetDataType31?)
}
