package payments.zomato.paymentkit.ui.atoms

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** The kit's text field: a material input layout round one edit text, showing its error under it. */
class PaymentsTextInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputLayout(context, attrs) {

    private val field: TextInputEditText = TextInputEditText(getContext())

    init {
        addView(field, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun getEditText(): EditText = super.getEditText() ?: field
}
