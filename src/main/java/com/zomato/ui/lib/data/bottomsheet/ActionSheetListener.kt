package com.zomato.ui.lib.data.bottomsheet

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Told which row of an action sheet was tapped, with the extra data the sheet was opened with.
 */
interface ActionSheetListener {
    fun onActionItemClicked(actionItemData: ActionItemData?, extraData: Any?)
}
