package payments.zomato.paymentkit.cards.addcard

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Keeps a card's expiry typed as MM/YY: the slash goes in after the month's two digits. */
class ExpiryDateFormatter(private val editText: EditText, callback: ExpiryFormatCallback) : TextWatcher {

    /** Told of the formatted expiry. */
    interface ExpiryFormatCallback

    private var deleting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        deleting = count > after
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null || deleting) return
        val digits = s.toString().replace("/", "")
        val formatted = if (digits.length >= 2) digits.substring(0, 2) + "/" + digits.substring(2) else digits
        if (formatted != s.toString()) {
            editText.removeTextChangedListener(this)
            editText.setText(formatted)
            editText.setSelection(formatted.length)
            editText.addTextChangedListener(this)
        }
    }
}
