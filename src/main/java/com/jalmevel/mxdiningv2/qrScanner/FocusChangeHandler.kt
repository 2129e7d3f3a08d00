/*
 * Routes focus changes from one listener class to four kinds of views, chosen by kind. Kind 0
 * moves the scanner fragment's bottom sheet, 1 records which form row holds focus, 2 sends
 * tracking events for a text box, and any other value forwards to a TextFieldView. Each numbered
 * branch returns early, so the code after the when runs only for other kinds. The target is cast
 * according to kind, so a mismatched pair throws ClassCastException on the first focus change.
 */
package com.jalmevel.mxdiningv2.qrScanner

import android.view.View
import android.widget.LinearLayout
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.init.providers.ProviderHelper
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.lib.organisms.snippets.formfieldtype3.FormFieldContainer
import com.zomato.ui.lib.organisms.snippets.textbox.TextBoxView
import com.zomato.ui.lib.organisms.snippets.textfield.TextFieldView

class FocusChangeHandler(private val target: Any, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as QRScannerFragment
                if (hasFocus) {
                    fragment.bottomSheetBehavior.setState(3)
                } else {
                    fragment.bottomSheetBehavior.setState(4)
                }
                return
            }
            1 -> {
                val container = target as FormFieldContainer
                if (hasFocus) {
                    val childCount = container.childCount
                    for (i in 0 until childCount) {
                        // Each row is expected to be a LinearLayout whose second child is the
                        // input field. Safe casts skip rows of any other shape, and if several
                        // rows match the id, the last one wins.
                        val group = container.getChildAt(i) as? LinearLayout
                        val inputField = group?.getChildAt(1) as? ZTextInputField
                        val editText = inputField?.editText
                        // remember which row holds the focused edit text
                        if (editText != null && v.id == editText.id) {
                            container.focusedIndex = i
                        }
                    }
                } else {
                    // Losing focus always resets the index to -1, meaning no row is focused.
                    container.focusedIndex = -1
                }
                return
            }
            2 -> {
                val textBox = target as TextBoxView
                var tracker: ProviderHelper? = TrackingDispatcher
                // tracking only happens once a provider has been set up
                if (hasFocus) {
                    val provider = AtomicLibInit.provider
                    if (provider != null) {
                        tracker = provider.getTracker()
                    } else {
                        tracker = null
                    }
                    // Gaining focus is tracked as a click. Losing it is logged as
                    // text_field_filled whether or not any text was entered.
                    tracker?.trackClick(textBox.trackingData)
                } else {
                    val provider = AtomicLibInit.provider
                    if (provider != null) {
                        tracker = provider.getTracker()
                    } else {
                        tracker = null
                    }
                    tracker?.trackEvent(textBox.trackingData, "text_field_filled", null)
                }
                textBox.interaction?.onFocusChange(hasFocus)
                return
            }
        }
        val textField = target as TextFieldView
        textField.interaction?.onFocusChange(hasFocus)
    }
}
