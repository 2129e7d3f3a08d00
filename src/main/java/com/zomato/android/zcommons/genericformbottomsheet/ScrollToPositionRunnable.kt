/*
 * A Runnable that smooth-scrolls the sheet's recycler view to the stored position.
 */
package com.zomato.android.zcommons.genericformbottomsheet

class ScrollToPositionRunnable(val sheet: GenericFormBottomSheet, val position: Int) : Runnable {
    override fun run() {

        sheet.recyclerView.layoutManager?.smoothScrollToPosition(sheet.recyclerView, null, position)
    }
}
