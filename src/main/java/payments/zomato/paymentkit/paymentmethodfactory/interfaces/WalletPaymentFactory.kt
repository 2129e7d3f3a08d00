/*
 * Declares the wallet contract: map a ZWallet to a PaymentInstrument, build string parameters from
 * a request, and produce a RedirectState from a Context.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context

import java.util.HashMap

import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState
import payments.zomato.paymentkit.wallets.ZWallet

interface WalletPaymentFactory {
    fun toInstrument(wallet: ZWallet): PaymentInstrument
    fun buildParams(
        payMethodRequest: PaymentRequest,
        wallet: ZWallet
    ): HashMap<String, String>

    /**
     * The request comes before the wallet, matching buildParams but not the UPI, UPI collect or
     * pay-on-delivery createHandler order.
     */
    fun createHandler(
        context: Context,
        paymentRequest: PaymentRequest,
        wallet: ZWallet
    ): RedirectState

}
