package com.zomato.ui.lib.organisms.snippets.imagetext.v2type52

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Taps on the image text v2 type 52 card. */
interface ImageTextType52ClickListener {
    fun onZV2ImageTextType52Click(data: ActionItemData?) {}
}
