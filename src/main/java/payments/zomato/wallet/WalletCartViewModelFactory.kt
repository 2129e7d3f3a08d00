package payments.zomato.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModelProvider.Factory for the wallet cart fragment.
 * It provides no view model: creation always fails with a NullPointerException.
 */
class WalletCartViewModelFactory(fragment: ZWalletCartFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every call throws whatever class is requested, so no provider using this factory can
        // create a view model.
        throw NullPointerException()
    }
}
