/*
 * Copies the watched text into the fragment's view model after every edit, ignoring the earlier
 * change notifications.
 */
package com.jalmevel.mxdiningv2.login.ui.fragments

import android.text.Editable
import android.text.TextWatcher

class LoginTextWatcher(private val fragment: LoginFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    /**
     * A null Editable becomes the string "null" through toString.
     */
    override fun afterTextChanged(s: Editable?) {
        // Stores the typed text in the view model
        fragment.viewModel.mobileNumber = s.toString()
    }
}
