/*
 * Ties the OTP input field's focus and the soft keyboard to a bottom sheet's state: expanding the
 * sheet focuses the field, and collapsing it clears focus and hides the keyboard.
 */
package com.jalmevel.mxdiningv2.qrScanner

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.bottomsheet.BottomSheetBehavior

class OtpBottomSheetCallback(private val fragment: QRScannerFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            fragment.binding.otpEditText.requestFocus()
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {

            fragment.binding.otpEditText.clearFocus()
            val view = fragment.binding.otpEditText
            val context = fragment.context

            try {
                // The safe call and safe cast mean a fragment with no context makes no keyboard
                // call, and any exception is printed rather than thrown.
                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(view.applicationWindowToken, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
