package payments.zomato.paymentkit.cards.addcard

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps a card's expiry typed as MM/YY: the slash goes in after the month's two digits. The
 * callback is told after each change whether the expiry is a whole, valid month not yet past.
 */
class ExpiryDateFormatter(private val editText: EditText, private val callback: ExpiryFormatCallback) : TextWatcher {

    /** Told of the formatted expiry. */
    interface ExpiryFormatCallback {
        fun onExpiryChanged(valid: Boolean)
    }

    private var deleting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        deleting = count > after
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        if (deleting) return callback.onExpiryChanged(isValid(s.toString()))
        val digits = s.toString().replace("/", "")
        val formatted = if (digits.length >= 2) digits.substring(0, 2) + "/" + digits.substring(2) else digits
        if (formatted != s.toString()) {
            editText.removeTextChangedListener(this)
            editText.setText(formatted)
            editText.setSelection(formatted.length)
            editText.addTextChangedListener(this)
        }
        callback.onExpiryChanged(isValid(formatted))
    }

    private fun isValid(expiry: String): Boolean {
        val parts = Regex("(\\d{2})/(\\d{2})").matchEntire(expiry)?.groupValues ?: return false
        val month = parts[1].toInt()
        val year = 2000 + parts[2].toInt()
        val now = java.util.Calendar.getInstance()
        val thisYear = now.get(java.util.Calendar.YEAR)
        return month in 1..12 && (year > thisYear || (year == thisYear && month >= now.get(java.util.Calendar.MONTH) + 1))
    }
}
