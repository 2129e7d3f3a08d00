package payments.zomato.paymentkit.ui.atoms

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/** The payment kit's text field (a UPI id, a wallet's phone number). */
class PaymentsTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputEditText(context, attrs)
