/*
 * One tap callback for a type 5 row, empty by default.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type5

interface ImageTextType5Listener {
    fun onImageTextType5Click(type: ImageTextSnippetDataType5?) {}
}
