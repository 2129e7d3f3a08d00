package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Told when an item's click action runs. */
interface ClickActionListener {
    fun onClickAction(actionItemData: ActionItemData?) {}
}
