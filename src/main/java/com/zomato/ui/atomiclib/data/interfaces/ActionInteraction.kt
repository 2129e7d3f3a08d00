package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Told when an item asks for its action to run. */
interface ActionInteraction {
    fun onAction(actionItemData: ActionItemData?) {}
}
