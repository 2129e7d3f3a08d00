/*
 * Pushes each emitted value of one LiveData onto the binding's submit button, with the
 * constructor's type deciding how the value is read.
 */
package payments.zomato.paymentkit.topupwallet.view

import androidx.lifecycle.Observer
import payments.zomato.paymentkit.databinding.TopUpWalletBinding

/**
 * Type 0 sets the submit button's text, any other type toggles its loader.
 */
class TopUpButtonObserver(val binding: TopUpWalletBinding, val type: Int) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (type) {
            0 -> {
                // Both casts throw ClassCastException on a mismatched value, so each type must
                // observe a stream of the matching kind.
                val text = value as String
                binding.submitButton.setText(text)
            }

            else -> {
                val isLoading: Boolean = value as Boolean
                binding.submitButton.showLoader(isLoading)
            }
        }
    }
}
