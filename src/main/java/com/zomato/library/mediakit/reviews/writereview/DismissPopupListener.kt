/*
 * Popup callback in which submit, discard and cancel all behave alike: each passes its action data
 * to the fragment's handleClickAction, then dismisses the dialog it was built with. The handler
 * runs before the dismiss, while the dialog is still showing.
 */
package com.zomato.library.mediakit.reviews.writereview

import android.app.AlertDialog
import com.zomato.ui.atomiclib.data.action.ActionItemData

class DismissPopupListener(private val fragment: WriteReviewFragment,val dialog:AlertDialog) :
    ReviewPopupCallback {
    override fun onSubmitClicked(actionItemData: ActionItemData?) {
        fragment.handleClickAction(actionItemData)
        dialog.dismiss()
    }

    override fun onDiscardClicked(actionItemData: ActionItemData?) {
        fragment.handleClickAction(actionItemData)
        dialog.dismiss()
    }

    override fun onCancelClicked(actionItemData: ActionItemData?) {
        fragment.handleClickAction(actionItemData)
        dialog.dismiss()
    }
}
