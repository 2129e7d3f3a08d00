/*
 * Finds the design bottom sheet view inside a shown BottomSheetDialog and sets its behavior to
 * expanded.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Opens the form sheet fully expanded once its dialog shows. */
class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // For any other dialog, or when no sheet view is found, the state is left unchanged.
        val sheet = (dialog as? BottomSheetDialog)
            ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
