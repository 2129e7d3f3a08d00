package com.zomato.android.zcommons.bottomsheets

/** An activity that hosts bottom sheets, told when one of them is destroyed. */
interface BottomSheetHost {
    fun onBottomSheetDestroyed()
}
