/*
 * Submits the entered OTP once the field reaches six characters.
 */
package com.jalmevel.mxdiningv2.login.ui.fragments

import android.text.Editable
import android.text.TextWatcher

class OtpTextWatcher(
    private val fragment: EnterOTPFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // The length must be exactly six, so a seventh character sends nothing and editing back to
        // six submits again.
        if (s != null && s.length == 6) {
            fragment.viewModel.onOtpEntered(
                s.toString(),
                fragment.initModel?.type ?: "phone"
            )
        }
    }
}
