/*
 * Reports every edit to an optional listener, and reports completion when the text reaches the
 * length given to setMaxLength. The watcher is added at construction and reads maxLength and
 * otpListener on each change, so both can be set later in any order. Until setMaxLength is called,
 * maxLength stays 0 and completion is never reported.
 */
package payments.zomato.paymentkit.ui.atoms

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** A code field that tells its listener of each change, and once the code has its full length. */
class PaymentsOtpEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    interface OtpListener {
        fun onTextChanged(text: String)
        fun onTextCompleted(text: String)
    }

    private var maxLength = 0
    private var otpListener: OtpListener? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                otpListener?.onTextChanged(text)
                // The length filter stops the text from growing past maxLength, so equality marks
                // a full code. With maxLength 6, any edit that leaves six characters fires
                // onTextCompleted again.
                if (maxLength > 0 && text.length == maxLength) otpListener?.onTextCompleted(text)
            }
        })
    }

    fun setOtpListener(listener: OtpListener?) {
        otpListener = listener
    }

    /** The code's length: no more characters can be typed. */
    fun setMaxLength(length: Int) {
        maxLength = length
        // Assigning filters replaces every filter set before, including any set from the layout.
        filters = arrayOf(InputFilter.LengthFilter(length))
    }
}
