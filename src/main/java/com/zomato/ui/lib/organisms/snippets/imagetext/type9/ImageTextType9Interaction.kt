/*
 * Tap callback for type 9, empty by default; ImageTextType9Snippet uses its own nested one.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type9

interface ImageTextType9Interaction {
    fun onImageTextType9Click(type: ImageTextSnippetDataType9?) {}
}
