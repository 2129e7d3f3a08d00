/*
 * Implements the popup's DismissListener by dismissing the dialog only while the weakly held
 * activity is still valid and the dialog is showing, so repeated or late calls do nothing.
 */
package com.zomato.android.zcommons.popups

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.zomato.ui.atomiclib.utils.ListUtils
import java.lang.ref.WeakReference

/**
 * Dismisses the dialog only while the owning activity is still usable.
 */
class DismissIfAliveCallback(
    val activityRef: WeakReference<Activity?>?,
    val dialog: AlertDialog?
) : PopupViewHolder.DismissListener {

    override fun onDismiss() {
        val activity = activityRef?.get()
        if (!ListUtils.isActivityInvalid(activity)) {
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }
}
