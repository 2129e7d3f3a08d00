package com.zomato.ui.lib.organisms.snippets.imagetext.v2type74

import android.view.View

/** Taps on an image text v2 type 74 snippet. */
interface V2ImageTextInteraction {
    fun onZV2ImageTextSnippetType74Clicked(view: View, data: V2ImageTextSnippetDataType74?) {}

    /** The snippet chose this item. */
    fun onSnippetSelected(data: V2ImageTextSnippetDataType74?) {}
}
