/*
 * Sends both buttons of an alert dialog to the fragment's viewModel.validate, then dismisses the
 * dialog. Each call gets the type of that button's action item from the alert data and true for
 * positive or false for negative.
 */
package com.zomato.library.locations.address.v2.views

import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class SaveAddressDialogListener(private val fragment: SaveAddressFragment,
                                private val data: AlertActionData) : ZCustomDialog.DialogCallback {
    override fun onPositiveClick(dialog: ZCustomDialog) {
        // A missing action item passes a null type to validate.
        val positiveDialogActionItem = data.postivedialogActionItem
        fragment.viewModel
                .validate(positiveDialogActionItem?.type, true)
        dialog.dismiss()
    }

    override fun onNegativeClick(dialog: ZCustomDialog) {
        val negativeDialogActionItem = data.negativedialogActionItem
        fragment.viewModel
                .validate(negativeDialogActionItem?.type, false)
        dialog.dismiss()
    }
}
