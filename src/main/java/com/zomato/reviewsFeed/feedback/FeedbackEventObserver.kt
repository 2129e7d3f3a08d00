/*
 * Reacts to LiveData events from the feedback screen, choosing its behaviour by the mode given at
 * construction. Mode 0 shows a popup built from AlertData, or runs the negative action at once
 * when no data arrives. Mode 1 either shows an alert dialog for an action carrying AlertData or
 * hands the action back to the fragment. Any other mode forwards overlay data to the fragment's
 * nitroOverlay. The value is cast to the type each mode expects, so each mode must be paired with
 * a LiveData of that type.
 */
package com.zomato.reviewsFeed.feedback

import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.CancelListener
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.library.mediakit.reviews.writereview.AlertPopupHolder
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.reviewsFeed.feedback.helpers.DraftDialogActionListener
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.AlertDialogUtils

class FeedbackEventObserver(val fragment: FeedbackFragment, val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                val alertData = value as AlertData?
                val negativeAction: () -> Unit = `FeedbackFragment$observeEvents$14$negativeActionLambda$1`(fragment)
                // A null AlertData skips the popup and runs the negative action directly.
                if (alertData == null) {
                    negativeAction.invoke()
                } else {
                    val activity = fragment.activity
                    // The dialog is built only while the activity is alive; if it is finishing or
                    // destroyed, the event is dropped and no callback runs.
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val onCancel = `FeedbackFragment$observeEvents$14$2$1`(fragment)
                        val onPositive = `FeedbackFragment$observeEvents$14$2$2`(fragment)
                        val view = LayoutInflater.from(activity)
                            .inflate(R.layout.write_review_popup, null, false)
                        val builder = AlertDialog.Builder(activity)
                        builder.setView(view)
                        builder.setOnCancelListener(CancelListener(onCancel, 3))
                        val dialog = builder.create()
                        // ColorDrawable(0) is fully transparent, so the inflated popup layout
                        // supplies the visible background.
                        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                        // AlertPopupHolder binds alertData into the inflated view, and its
                        // listener receives the dialog together with the negative, positive and
                        // cancel callbacks.
                        val popupHolder = AlertPopupHolder(
                            view,
                            DraftDialogActionListener(dialog, negativeAction, onPositive, onCancel)
                        )
                        dialog.setCancelable(true)
                        popupHolder.bind(alertData)
                        dialog.show()
                        // Widen the popup to a fraction of the screen width
                        val layoutParams = WindowManager.LayoutParams()
                        // Copying the current attributes keeps every window setting except width.
                        // Width is applied after show(); for example, a ratio of 0.8 on a 1080 px
                        // screen would give 864 px, truncated by toInt().
                        layoutParams.copyFrom(dialog.window?.attributes)
                        layoutParams.width =
                            (ViewUtils.getScreenWidth() * WriteReviewFragment.DIALOG_WIDTH_RATIO).toInt()
                        dialog.window?.attributes = layoutParams
                    }
                }
            }
            1 -> {
                // The cast is non-null, so this mode expects a non-null ActionItemData.
                val actionItemData = value as ActionItemData
                val alertData = actionItemData.actionData as? AlertData
                if (alertData != null) {
                    // The submit button is hidden before the alert is shown.
                    fragment.submitButton.visibility = View.GONE
                    AlertDialogUtils.showAlertDialog(
                        alertData,
                        fragment.activity,
                        `FeedbackFragment$observeEvents$4$1$1`(fragment),
                        null
                    )
                } else {
                    fragment.handleActionItemData(actionItemData)
                }
            }
            else -> {
                // With the null-safe call, nothing happens if the overlay is not set.
                fragment.nitroOverlay?.setItem(value as NitroOverlayData?)
            }
        }
    }
}
