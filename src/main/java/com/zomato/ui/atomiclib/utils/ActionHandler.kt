package com.zomato.ui.atomiclib.utils

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Runs the click action of a tapped button. */
interface ActionHandler {
    fun handleClickAction(action: ActionItemData)
}
