/*
 * Routes cart button taps to the fragment's view model: checkout retries, payment dismisses the
 * cart, and the left icon does nothing.
 */
package payments.zomato.wallet

import com.zomato.ui.lib.snippets.GenericCartButton

/**
 * Callback bridge for GenericCartButton's CartActionListener.
 */
class WalletCartButtonCallback(
    private val fragment: ZWalletCartFragment
) : GenericCartButton.CartActionListener {

    override fun onCheckoutClick() {
        fragment.viewModel?.onRetryClicked()
    }

    override fun onPaymentClick() {
        fragment.viewModel?.dismissCart()
    }

    override fun onLeftIconClick() {
        // No-op for wallet
    }

}
