/*
 * Extends ImageTextSnippetViewInteraction and keeps an empty body for the type-30 click callback.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type30

interface ImageTextInteraction : ImageTextSnippetView.ImageTextSnippetViewInteraction {
    override fun onV2ImageTextSnippetType30Clicked(type: ZV2ImageTextSnippetDataType30?) {}
}
