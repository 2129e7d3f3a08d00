package com.zomato.android.zcommons.genericformbottomsheet

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Told when the button of a generic form sheet's error state is tapped, with its action. */
interface GenericFormBottomSheetErrorListener {
    fun onActionClicked(actionItemData: ActionItemData)
}
