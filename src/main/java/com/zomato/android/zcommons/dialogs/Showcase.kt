package com.zomato.android.zcommons.dialogs

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * A small dialog that tells one thing (a showcase's title and message); its button closes it.
 */
class Showcase private constructor(private val context: Context, private val data: ShowcaseViewObject) {

    fun show(): AlertDialog {
        val dialog = AlertDialog.Builder(context)
            .setTitle(data.title)
            .setMessage(data.message)
            .setPositiveButton(data.buttonText) { d, _ -> d.dismiss() }
            .show()
        if (data.buttonColor != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(data.buttonColor)
        return dialog
    }

    companion object {
        @JvmStatic
        fun create(context: Context, data: ShowcaseViewObject) = Showcase(context, data)
    }
}
