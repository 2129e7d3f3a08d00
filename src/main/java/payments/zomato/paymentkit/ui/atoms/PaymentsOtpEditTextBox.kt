package payments.zomato.paymentkit.ui.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText

/** A field for an OTP of a fixed number of digits, spread evenly as one box per digit. */
class PaymentsOtpEditTextBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    init {
        gravity = Gravity.CENTER
    }

    /** Sizes the field for [count] digits. */
    fun setNumItems(count: Int) {
        setEms(count)
        letterSpacing = 1f
    }
}
