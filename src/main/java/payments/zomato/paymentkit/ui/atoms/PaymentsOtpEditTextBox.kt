package payments.zomato.paymentkit.ui.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText
import com.zomato.ui.lib.organisms.snippets.textfield.type3.ClickHandler

/** A field for an OTP of a fixed number of digits, spread evenly as one box per digit. */
class PaymentsOtpEditTextBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    /** The click listener set on the box; a tap first moves the caret to the end of the text. */
    var clickListener: OnClickListener? = null

    init {
        gravity = Gravity.CENTER
    }

    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
        super.setOnClickListener(l?.let { ClickHandler(this, 13) })
    }

    /** Sizes the field for [count] digits. */
    fun setNumItems(count: Int) {
        setEms(count)
        letterSpacing = 1f
    }
}
