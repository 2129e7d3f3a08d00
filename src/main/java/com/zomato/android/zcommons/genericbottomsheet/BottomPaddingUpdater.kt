/*
 * Pushes the sheet's list up so it clears the bottom container. The RecyclerView's bottom margin
 * becomes that container's measured height plus a 16 dimen offset. This is applied only while the
 * sheet is added and its activity is neither finishing nor destroyed.
 */
package com.zomato.android.zcommons.genericbottomsheet

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class BottomPaddingUpdater(private val sheet: BaseGenericBottomSheet) : Runnable {
    override fun run() {
        (sheet.takeIf { it.isAdded })?.activity?.takeIf {
            (it.isFinishing == false && it.isDestroyed == false)
        }?.let {
            AtomicViewUtils.setMargins(
                sheet.recyclerView,
                bottomMargin =
                sheet.bottomContainer.measuredHeight + it.resources.getDimensionPixelOffset(R.dimen.dimen_16)
            )
            sheet.recyclerView.requestLayout()
        }
    }
}
