package com.zomato.android.zcommons.bottomsheets

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** An activity that hosts bottom sheets: told when one shows, closes or is cancelled, and of its taps. */
interface BottomSheetInteraction {
    fun onBottomSheetShown()
    fun onBottomSheetDismissed()
    fun onBottomSheetCancelled()
    fun shouldFixSheetHeight(): Boolean
    fun handleClickAction(clickAction: ActionItemData)
}
