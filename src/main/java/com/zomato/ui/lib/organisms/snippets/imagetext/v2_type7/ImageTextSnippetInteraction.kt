/*
 * Declares the tap callback for type 7 snippets; by default it does nothing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7

interface ImageTextSnippetInteraction {
    fun onImageTextType7V2Click(type: ZV2ImageTextSnippetDataType7?) {}
}
