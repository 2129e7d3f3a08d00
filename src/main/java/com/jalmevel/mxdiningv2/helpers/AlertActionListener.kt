/*
 * Wraps an optional custom-alert action listener. When a delegate is given, each button goes
 * straight to it. Otherwise the action runs through ClickActionHandler, but only while the
 * referenced activity is neither finishing nor destroyed.
 */
package com.jalmevel.mxdiningv2.helpers

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.jalmevel.mxdiningv2.uiKit.customviews.customalert.ZCustomAlertDialog
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.lang.ref.WeakReference

class AlertActionListener(
    val delegate: ZCustomAlertDialog.ActionListener?,
    val activityRef: WeakReference<Activity>?,
    val activity: AppCompatActivity,
    val builder: ZCustomAlertDialog.Builder
) : ZCustomAlertDialog.ActionListener {
    override fun onPrimaryAction(data: ActionItemData?) {
        if (delegate != null) {
            delegate.onPrimaryAction(data)
        } else {
            activityRef?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }
                ?.let { ClickActionHandler.handleAction(WeakReference(activity), data) }
        }
    }

    override fun onSecondaryAction(data: ActionItemData?) {
        if (delegate != null) {
            delegate.onSecondaryAction(data)
        } else {
            activityRef?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                ClickActionHandler.handleAction(WeakReference(activity), data)
                // Only the secondary path dismisses the builder's dialog, and it does so only
                // after the action has been handled.
                builder.dialog.dismiss()
            }
        }
    }
}
