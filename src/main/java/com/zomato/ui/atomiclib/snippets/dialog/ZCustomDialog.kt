package com.zomato.ui.atomiclib.snippets.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes

/**
 * A dialog with a title, a message and up to two buttons. The builder sets them and shows it; the
 * DialogCallback hears which button was tapped, and the dialog closes after either.
 */
class ZCustomDialog(context: Context) : AlertDialog(context) {

    /** Told which button of the dialog was tapped. */
    interface DialogCallback {
        fun onPositiveClick(dialog: ZCustomDialog)
        fun onNegativeClick(dialog: ZCustomDialog)
    }

    var dialogCallback: DialogCallback? = null

    open class Builder(val context: Context) {
        @JvmField var title: CharSequence? = null
        @JvmField var message: CharSequence? = null
        @JvmField var positiveButtonText: CharSequence? = null
        @JvmField var negativeButtonText: CharSequence? = null
        @JvmField var dialogClickListener: DialogCallback? = null
        @JvmField var cancelable: Boolean = true
        /** The buttons' text colours; null keeps the theme's. */
        @JvmField var positiveColor: Int? = null
        @JvmField var negativeColor: Int? = null
        /** Told when the dialog is cancelled (back press, outside tap) instead of answered. */
        @JvmField var cancelCallback: DialogInterface.OnCancelListener? = null

        fun setTitle(@StringRes res: Int) = apply { title = context.getString(res) }
        fun setTitle(text: CharSequence?) = apply { title = text }
        fun setMessage(@StringRes res: Int) = apply { message = context.getString(res) }
        fun setMessage(text: CharSequence?) = apply { message = text }
        fun setPositiveButtonText(@StringRes res: Int) = apply { positiveButtonText = context.getString(res) }
        fun setPositiveButtonText(text: CharSequence?) = apply { positiveButtonText = text }
        fun setNegativeButtonText(@StringRes res: Int) = apply { negativeButtonText = context.getString(res) }
        fun setNegativeButtonText(text: CharSequence?) = apply { negativeButtonText = text }
        fun setDialogClickListener(listener: DialogCallback?) = apply { dialogClickListener = listener }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun build(): ZCustomDialog {
            val dialog = ZCustomDialog(context)
            dialog.dialogCallback = dialogClickListener
            title?.let { dialog.setTitle(it) }
            message?.let { dialog.setMessage(it) }
            positiveButtonText?.let {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, it) { _, _ ->
                    dialog.dialogCallback?.onPositiveClick(dialog)
                    dialog.dismiss()
                }
            }
            negativeButtonText?.let {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, it) { _, _ ->
                    dialog.dialogCallback?.onNegativeClick(dialog)
                    dialog.dismiss()
                }
            }
            dialog.setCancelable(cancelable)
            cancelCallback?.let { dialog.setOnCancelListener(it) }
            dialog.setOnShowListener {
                positiveColor?.let { dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(it) }
                negativeColor?.let { dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(it) }
            }
            return dialog
        }

        fun create(): ZCustomDialog = build()

        /** Builds the dialog and shows it. */
        fun show(): ZCustomDialog = build().also { it.show() }
    }

    class AlertDialogBuilder(context: Context) : Builder(context)
}
