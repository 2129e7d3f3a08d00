package com.zomato.ui.atomiclib.utils.rv

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Told when a button row of a list is tapped: the button's click action. */
interface ZButtonActionListener {
    fun onActionItemClicked(actionItemData: ActionItemData?, shouldDismissOnClick: Boolean)
}
