/*
 * Routes the two buttons of a confirm dialog: confirming cancels the payment through the activity
 * with the stored error message, while cancelling only closes the dialog.
 */
package payments.zomato.paymentkit.nativeotp.view

import payments.zomato.paymentkit.ui.dialogs.ConfirmDialog

class NativeOtpDialogListener(private val activity: NativeOTPActivity, private val errorMessage: String) : ConfirmDialog.ButtonListener {
    override fun onConfirm(zCustomDialog: ConfirmDialog) {
        NativeOTPActivity.cancelPayment(activity, errorMessage, zCustomDialog)
    }

    override fun onCancel(zCustomDialog: ConfirmDialog) {
        zCustomDialog.dismiss()
    }

}
