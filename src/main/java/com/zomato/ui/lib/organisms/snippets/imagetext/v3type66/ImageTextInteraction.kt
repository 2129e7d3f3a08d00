package com.zomato.ui.lib.organisms.snippets.imagetext.v3type66

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Taps on an image text v3 type 66 snippet or its icon, reported with the click action. */
interface ImageTextInteraction {
    fun onV3ImageTextSnippetType66Click(data: ActionItemData?) {}
}
