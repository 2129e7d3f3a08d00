/*
 * Copies each finished edit of the text field into its LocationTagWithTextView and reports it to
 * that view's form interaction; the other two callbacks do nothing.
 */
package com.zomato.library.locations.address.v2.rv

import android.text.Editable
import android.text.TextWatcher

class InputTextWatcher(private val inputView: LocationTagWithTextView) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes "" and the edges are trimmed, so "  Flat 4 " is stored as "Flat
        // 4".
        val enteredText = s?.toString()?.trim() ?: ""
        inputView.enteredText = enteredText
        inputView.tagWithText?.addressField?.let {
            inputView.formInteraction?.onTagEdited(it.identifier, inputView.enteredText, it.text)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
