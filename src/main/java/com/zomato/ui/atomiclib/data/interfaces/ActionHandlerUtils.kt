package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Runs an action through a handler, when both are there. */
object ActionHandlerUtils {
    @JvmStatic
    fun handleClickAction(handler: ActionHandler?, actionItemData: ActionItemData?) =
        ActionHandler.ActionHandlerUtils.handleClickAction(handler, actionItemData)
}
