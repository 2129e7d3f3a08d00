/*
 * Screen states for adding the wallet; Error's message is non-null, so the view model must supply
 * fallback text.
 */
package payments.zomato.paymentkit.creditlinewallet.viewmodel

import payments.zomato.paymentkit.wallets.ZWallet

sealed class CreditLineWalletState {
    object Loading : CreditLineWalletState()
    class Success(val wallet: ZWallet, val walletMessage: String?) : CreditLineWalletState()
    class Error(val message: String) : CreditLineWalletState()
}
