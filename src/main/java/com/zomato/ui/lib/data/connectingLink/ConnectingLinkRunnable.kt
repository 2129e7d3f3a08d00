package com.zomato.ui.lib.data.connectingLink

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.zomato.ui.atomiclib.molecules.ZTextInputField

/**
 * Asks for the soft keyboard on the field's editor, with the given InputMethodManager flags.
 */
class ConnectingLinkRunnable(
    private val field: ZTextInputField,
    private val flags: Int
) : Runnable {
    override fun run() {
        val inputMethodManager =
            field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(field.editText, flags)
    }
}
