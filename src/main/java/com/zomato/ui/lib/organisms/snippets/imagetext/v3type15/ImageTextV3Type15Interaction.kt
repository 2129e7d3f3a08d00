/*
 * Callback for a tap on a type 15 image-text snippet; the empty default makes overriding optional.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type15

interface ImageTextV3Type15Interaction {
    fun onV3ImageTextSnippetType15Click(type: V3ImageTextSnippetDataType15?) {}
}
