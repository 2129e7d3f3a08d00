/*
 * One tap callback for a type 8 item, empty by default.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type8

interface ImageTextInteraction {
    fun onImageTextType8Click(type: ImageTextSnippetDataType8?) {}
}
