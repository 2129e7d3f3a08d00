package payments.zomato.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import payments.zomato.paymentkit.common.PaymentsSdk

/**
 * ViewModelProvider.Factory for the wallet cart fragment: its view model on the kit's wallet calls,
 * paying through the wallet cart's helper for the page the fragment's init model names.
 */
class WalletCartViewModelFactory(val fragment: ZWalletCartFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val fetcher = requireNotNull(PaymentsSdk.walletFetcher) { "The payment kit is not set up" }
        @Suppress("UNCHECKED_CAST")
        return WalletCartViewModelImpl(fetcher, fragment.initModel,
            ZWalletCartPaymentHelperImpl(WeakReference(fragment.requireActivity()), fetcher, fragment.initModel)) as T
    }
}
