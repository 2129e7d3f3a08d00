/*
 * Keeps an expandable payment option in step with its input field. After each edit it stores the
 * text on the option, then clears and hides the error, so typing dismisses an error that was
 * shown.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class ExpandablePaymentTextWatcher(
    val option: ExpandablePaymentOption,
    val viewHolder: ExpandablePaymentViewHolder
) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        option.inputText = s.toString()
        option.showErrorMessage = false
        viewHolder.errorContainer.visibility = View.GONE
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // No-op
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // No-op
    }
}
