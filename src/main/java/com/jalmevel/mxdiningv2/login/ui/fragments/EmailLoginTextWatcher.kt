/*
 * Copies each edit of the email field into the login view model's emailId.
 */
package com.jalmevel.mxdiningv2.login.ui.fragments

import android.text.Editable
import android.text.TextWatcher

class EmailLoginTextWatcher(
    private val fragment: EmailLoginFragment,
): TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        // Runs after every change, so emailId follows the field's full current text.
        fragment.loginViewModel.emailId = editable.toString()
    }
}
