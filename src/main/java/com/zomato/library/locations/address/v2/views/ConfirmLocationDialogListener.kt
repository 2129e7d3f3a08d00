/*
 * Handles the two buttons of a custom dialog over ConfirmLocationFragment. Positive records an
 * event, stops any marker animation and dismisses; negative cancels the dialog and sends the host
 * activity back.
 */
package com.zomato.library.locations.address.v2.views

import com.zomato.android.zcommons.utils.EventTracker
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class ConfirmLocationDialogListener(private val fragment: ConfirmLocationFragment) : ZCustomDialog.DialogCallback {
    override fun onPositiveClick(dialog: ZCustomDialog) {
        EventTracker.track("confirm_location")
        fragment.viewModel.getMarkerAnimator()?.cancel()
        dialog.dismiss()
    }

    override fun onNegativeClick(dialog: ZCustomDialog) {
        dialog.cancel()
        // The flag is set before onBackPressed runs, so it is already true when the activity
        // handles that back press.
        fragment.suppressBackPress = true
        val activity = fragment.getActivity()
        if (activity != null) {
            activity.onBackPressed()
        }
    }
}
