/*
 * Builds the Intent for the wallet-invoke page by passing the transaction's wallet invoke flow
 * data straight through as page_data, alongside the track id and flow type. No field is checked
 * before it is copied into the extras.
 */
package payments.zomato.paymentkit.flowfactory.implementations

import android.content.Context
import android.content.Intent

import payments.zomato.paymentkit.flowfactory.interfaces.FallbackIntentFactory
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity

class WalletInvokeHandlerImpl : FallbackIntentFactory {
    override fun buildFallbackIntent(
        context: Context,
        transaction: MakePaymentTransaction,
    ): Intent {
        val intent = Intent(context, PaymentsActivity::class.java)
        intent.putExtra("handle", "page_wallet_invoke")
        intent.putExtra("page_data", transaction.walletInvokeFlowData)
        intent.putExtra("track_id", transaction.trackId)
        intent.putExtra("flow_type", transaction.flowType)
        return intent
    }
}
