/*
 * Declares the callbacks a type-33 image-text snippet view uses to report cross-button, card and
 * top-right clicks and first impressions, each receiving the bound snippet data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type33

import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction

interface ImageTextSnippetType33Interaction : SnippetInteraction {
    fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33)
    fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33)
    fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33)
    fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33)
}
