package com.zomato.android.zcommons.genericformbottomsheet

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Hears the action of a tapped button in the form sheet. */
interface ActionItemListener {
    fun onAction(data: ActionItemData?)
}
