package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type13

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Taps on an image text v3 type 13 snippet and its button, reported with their click actions. */
interface ZV3ImageTextSnippetType13Interaction {
    fun onZV3ImageTextSnippetType13Click(clickAction: ActionItemData?) {}

    fun onZV3ImageTextSnippetType13ButtonClick(clickAction: ActionItemData?) {}

    fun onV3ImageTextSnippetType13Clicked(data: ZV3ImageTextSnippetDataType13?) =
        onZV3ImageTextSnippetType13Click(data?.clickAction)

    fun onV3ImageTextSnippetType13ButtonClicked(data: ZV3ImageTextSnippetDataType13?) =
        onZV3ImageTextSnippetType13ButtonClick(data?.button?.clickAction)
}
