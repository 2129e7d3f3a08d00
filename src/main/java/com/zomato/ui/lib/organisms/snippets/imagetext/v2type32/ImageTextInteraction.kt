/*
 * Extends the toggle-vote interaction with three type-32 callbacks. Each has an empty default body
 * and receives the whole item, not just an action.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type32

import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippet

interface ImageTextInteraction : ToggleVoteSnippet.ToggleVoteSnippetInteraction {
    fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {}

    fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {}

    fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {}
}
