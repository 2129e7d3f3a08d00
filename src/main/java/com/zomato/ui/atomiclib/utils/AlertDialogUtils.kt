package com.zomato.ui.atomiclib.utils

import android.content.Context
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

/** Shows the alerts the server sends. */
object AlertDialogUtils {

    /** Hears which of an alert's buttons was tapped, and the alert close. */
    interface AlertListener {
        fun onButtonClicked(buttonData: ButtonData?)
        fun onDismiss(alertData: AlertData?) {}
    }

    /** [showAlertDialog] telling a [listener] of its buttons and its close. */
    @JvmStatic
    fun showAlert(alertData: AlertData?, context: Context?, listener: AlertListener?): ZCustomDialog? =
        showAlertDialog(alertData, context, { listener?.onButtonClicked(it) }, { listener?.onDismiss(it) })

    @JvmStatic
    fun show(alertData: AlertData?, context: Context?, listener: AlertListener?): ZCustomDialog? =
        showAlert(alertData, context, listener)
    /**
     * Shows the alert's title, message and its positive and negative buttons; a tap reports that
     * button and closes the dialog, and [onDismiss] hears the dialog close. A blocking alert cannot
     * be cancelled. Nothing shows without data or on a finished activity.
     */
    @JvmStatic
    @JvmOverloads
    fun showAlertDialog(
        alertData: AlertData?,
        context: Context?,
        onButtonClicked: (ButtonData?) -> Unit,
        onDismiss: ((AlertData?) -> Unit)? = null,
    ): ZCustomDialog? {
        if (alertData == null || context == null || ListUtils.isActivityInvalid(AtomicViewUtils.getActivity(context))) return null
        val dialog = ZCustomDialog.Builder(context)
            .setTitle(alertData.title?.text)
            .setMessage(alertData.message?.text)
            .setPositiveButtonText(alertData.positiveAction?.text)
            .setNegativeButtonText(alertData.negativeAction?.text)
            .setCancelable(alertData.isBlocking != true)
            .setDialogClickListener(object : ZCustomDialog.DialogCallback {
                override fun onPositiveClick(dialog: ZCustomDialog) {
                    onButtonClicked(alertData.positiveAction)
                    dialog?.dismiss()
                }

                override fun onNegativeClick(dialog: ZCustomDialog) {
                    onButtonClicked(alertData.negativeAction)
                    dialog?.dismiss()
                }
            })
            .build()
        onDismiss?.let { listener -> dialog.setOnDismissListener { listener(alertData) } }
        dialog.show()
        return dialog
    }

    /**
     * A confirmation with two buttons: the negative one runs [onNegative], the positive one
     * [onPositive], and [onDismiss] hears the dialog close either way.
     */
    @JvmStatic
    fun showConfirmationDialog(
        context: Context?,
        alertData: AlertData?,
        onNegative: () -> Any?,
        onPositive: () -> Unit,
        onDismiss: () -> Unit,
    ): ZCustomDialog? = showAlertDialog(
        alertData,
        context,
        { button -> if (button != null && button === alertData?.negativeAction) onNegative() else onPositive() },
        { onDismiss() }
    )
}
