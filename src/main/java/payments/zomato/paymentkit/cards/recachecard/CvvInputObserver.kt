package payments.zomato.paymentkit.cards.recachecard

import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.Observer

/**
 * Reacts to updates of the pay button state (type 0) or of the CVV length (any other type).
 */
class CvvInputObserver(val fragment: CardCVVFragment, val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            //reacts to the change in the state of the pay button
            0 -> {
                // A null value fails the !! with a NullPointerException, and a non-Boolean fails
                // the cast.
                val enabled = value as Boolean?
                fragment.binding.payButton.setButtonEnabled(enabled!!)
            }

            //reacts to the change in length of the edit text and brings up the keyboard
            else -> {
                val length = value as Int?
                fragment.binding.otpInput.setMaxLength(length!!)
                // Focus comes first because showSoftInput only opens the keyboard for the view
                // that has focus.
                fragment.binding.otpInput.requestFocus()
                val view: View? = fragment.binding.otpInput
                if (view != null) {
                    // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
                    val inputMethodManager = view.context.getSystemService("input_method") as InputMethodManager
                    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }
}
