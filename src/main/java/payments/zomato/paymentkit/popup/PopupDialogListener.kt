package payments.zomato.paymentkit.popup

import android.content.DialogInterface

/** Runs [onDismiss], when given, once a payments popup closes. */
class PopupDialogListener(private val onDismiss: (() -> Unit)?) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        onDismiss?.invoke()
    }
}
