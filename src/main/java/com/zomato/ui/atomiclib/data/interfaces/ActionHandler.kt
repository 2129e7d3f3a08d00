package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Something that runs the actions of the items it shows. */
interface ActionHandler {
    fun handleClickAction(actionItemData: ActionItemData)

    /** Static forms of the call, for callers that hold the handler elsewhere. */
    object ActionHandlerUtils {
        @JvmStatic
        fun handleClickAction(handler: ActionHandler?, actionItemData: ActionItemData?) {
            actionItemData?.let { handler?.handleClickAction(it) }
        }

        @JvmStatic
        fun handleAction(handler: ActionHandler?, actionItemData: ActionItemData?) = handleClickAction(handler, actionItemData)
    }
}
