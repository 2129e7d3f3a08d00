package com.zomato.ui.lib.organisms.snippets.imagetext.v2type23

/** What an image text v2 type 23 (an item with a stepper) reports: taps, adds and removals. */
interface ImageTextType23ClickListener {
    /** A tap on the item; [isIncrement] when it adds one. */
    fun onV2ImageTextSnippetType23Clicked(type: V2ImageTextSnippetDataType23?, isIncrement: Boolean) {}

    fun onV2ImageTextSnippetType23Decremented(type: V2ImageTextSnippetDataType23?) {}

    fun onV2ImageTextSnippetType23IncrementFailed(type: V2ImageTextSnippetDataType23?) {}
}
