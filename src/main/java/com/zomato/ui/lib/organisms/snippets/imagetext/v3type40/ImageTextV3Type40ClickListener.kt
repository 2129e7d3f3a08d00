package com.zomato.ui.lib.organisms.snippets.imagetext.v3type40

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Tap on an image text v3 type 40 snippet: reported with the snippet's click action. */
interface ImageTextV3Type40ClickListener {
    fun onV3ImageTextSnippetType40Click(clickAction: ActionItemData?) {}

    fun onV3ImageTextSnippetType40Clicked(data: ZV3ImageTextSnippetDataType40?) =
        onV3ImageTextSnippetType40Click(data?.clickAction)
}
