package com.zomato.android.zcommons.bottomsheets

import android.app.Dialog
import android.view.View

/**
 * Sets up a sheet's header: the cross button (and its container, above the sheet's content) close
 * the sheet through [onDismiss], as does a tap outside the sheet.
 */
fun setupBottomSheetHeader(
    dialog: Dialog?,
    bottomsheetContainer: View,
    crossButtonContainer: View,
    crossButton: View,
    onDismiss: () -> Unit,
) {
    dialog?.setCanceledOnTouchOutside(true)
    bottomsheetContainer.visibility = View.VISIBLE
    crossButtonContainer.visibility = View.VISIBLE
    crossButtonContainer.setOnClickListener { onDismiss() }
    crossButton.setOnClickListener { onDismiss() }
}
