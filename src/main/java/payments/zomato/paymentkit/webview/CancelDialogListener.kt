package payments.zomato.paymentkit.webview

import payments.zomato.paymentkit.ui.dialogs.ConfirmDialog

/** The web view's "cancel the transaction?" dialog: yes cancels the payment, no closes the dialog. */
class CancelDialogListener(private val activity: PaymentWebviewActivity) : ConfirmDialog.ButtonListener {
    override fun onConfirm(zCustomDialog: ConfirmDialog) {
        activity.trackEvent("SDKPaymentMethodWebViewCancelConfirmed", activity.amount)
        activity.cancelTransaction(zCustomDialog)
    }

    override fun onCancel(zCustomDialog: ConfirmDialog) {
        zCustomDialog.dismiss()
    }
}
