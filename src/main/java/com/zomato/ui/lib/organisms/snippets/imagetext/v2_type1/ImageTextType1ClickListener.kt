/*
 * Declares a no-op-by-default tap callback for v2 type 1 snippets.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1

interface ImageTextType1ClickListener {
    fun onImageTextType1V2Click(type: V2ImageTextSnippetDataType1?) {}
}
