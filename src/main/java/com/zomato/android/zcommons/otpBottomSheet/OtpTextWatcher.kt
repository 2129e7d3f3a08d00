package com.zomato.android.zcommons.otpBottomSheet

import android.text.Editable
import android.text.TextWatcher

/** Enables the sheet's Submit once the whole code is typed, and disables it again below that. */
class OtpTextWatcher(private val sheet: BaseOTPBottomSheet) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val complete = (s?.length ?: 0) == sheet.otpEditText.numItems
        sheet.confirmButton.setButtonEnabled(complete)
        BaseOTPBottomSheet.setUpButton(sheet.confirmButton, complete, "solid", "large", "Submit")
    }
}
