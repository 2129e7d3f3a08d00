/*
 * Each of the draft popup's three buttons dismisses the popup it was built with and then runs its
 * own lambda. The clicked action item is never read.
 */
package com.zomato.reviewsFeed.feedback.helpers

import android.app.Dialog
import com.zomato.library.mediakit.reviews.writereview.ReviewPopupCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** The draft popup's buttons: post, discard or cancel runs its action and closes the popup. */
class DraftDialogActionListener(
    private val dialog: Dialog,
    private val onDiscard: () -> Unit,
    private val onSubmit: () -> Unit,
    private val onCancel: () -> Unit
) : ReviewPopupCallback {
    override fun onSubmitClicked(actionItemData: ActionItemData?) {
        // Dismissing first means the lambda already runs with the popup closed.
        dialog.dismiss()
        onSubmit()
    }

    override fun onDiscardClicked(actionItemData: ActionItemData?) {
        dialog.dismiss()
        onDiscard()
    }

    override fun onCancelClicked(actionItemData: ActionItemData?) {
        dialog.dismiss()
        onCancel()
    }
}
