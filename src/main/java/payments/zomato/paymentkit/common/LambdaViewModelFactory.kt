package payments.zomato.paymentkit.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds a screen's view model with the lambda it is given, which the provider runs only when the
 * screen has no view model yet.
 */
class LambdaViewModelFactory<VM : ViewModel>(private val builder: () -> VM) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = builder() as T
}
