/*
 * A callback for a tap on a type 4 snippet, with an empty default body.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type4

interface ImageTextType4Listener {
    fun onImageTextType4Click(type: ImageTextSnippetDataType4?) {}
}
