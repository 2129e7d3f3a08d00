/*
 * Maps the alert's button clicks onto the update flow. The positive button starts the update for
 * the model's type, and every click then asks the activity to close through its back-press rule.
 */
package com.zomato.appupdate.activities

import com.zomato.appupdate.InAppUpdateHelperImpl
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.AlertActionListener

class DialogActionListener(private val activity: AppUpdateDialogActivity) : AlertActionListener {
    override fun onPositiveClick(data: ButtonData) {
        activity.initModel?.updateType?.let { InAppUpdateHelperImpl.startUpdate(it) }
        activity.onBackPressed()
    }

    override fun onNegativeClick(data: ButtonData) {
        activity.onBackPressed()
    }

    override fun onActionClicked(data: ButtonData?) {
        activity.onBackPressed()
    }
}
