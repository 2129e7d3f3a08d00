/*
 * A callback for a tap on a type 42 snippet, with an empty default body.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type42

interface ImageTextType42Listener {
    fun onImageTextType42Click(type: ImageTextSnippetDataType42?) {}
}
