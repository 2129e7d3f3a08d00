/*
 * Handles the delete confirmation dialog. Confirming resets the recorder, deletes the audio
 * through the player, logs a delete event and notifies the listener, then dismisses the dialog.
 * Cancelling only dismisses it.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class DeleteDialogListener(private val pillView: AudioInstructionPillView) : ZCustomDialog.DialogCallback {
    override fun onPositiveClick(dialog: ZCustomDialog) {
        pillView.resetRecorder()
        pillView.playerController?.delete()
        pillView.permissionChecker?.trackEvent("delete")
        pillView.listener?.onDeleted()
        dialog?.dismiss()
    }

    override fun onNegativeClick(dialog: ZCustomDialog) {
        dialog?.dismiss()
    }
}
