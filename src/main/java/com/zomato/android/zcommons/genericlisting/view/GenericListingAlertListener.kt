/*
 * Connects a custom dialog's two buttons to the listing fragment's action handler. Each click runs
 * the positive or negative click action from the alert data, then dismisses the dialog.
 */
package com.zomato.android.zcommons.genericlisting.view

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.lib.data.action.AlertActionData

class GenericListingAlertListener(private val fragment: GenericListingFragment, private val alertData: AlertActionData?) : ZCustomDialog.DialogCallback {
    override fun onPositiveClick(ZCustomDialog: ZCustomDialog) {
        fragment.actionHandler?.handleClickAction(alertData?.postivedialogActionItem?.clickActionItemData)
        ZCustomDialog?.dismiss()
    }

    override fun onNegativeClick(ZCustomDialog: ZCustomDialog) {
        fragment.actionHandler?.handleClickAction(alertData?.negativedialogActionItem?.clickActionItemData)
        ZCustomDialog?.dismiss()
    }
}
