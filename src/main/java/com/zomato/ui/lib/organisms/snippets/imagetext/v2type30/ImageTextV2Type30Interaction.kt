/*
 * Declares one type-30 click callback with an empty default body, apart from
 * ImageTextSnippetViewInteraction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type30

interface ImageTextV2Type30Interaction {
    fun onV2ImageTextSnippetType30Clicked(type: ZV2ImageTextSnippetDataType30?) {}
}
