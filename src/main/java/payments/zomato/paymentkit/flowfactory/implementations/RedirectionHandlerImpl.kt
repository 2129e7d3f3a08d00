/*
 * Builds the Intent for the redirection page. The order and track ids, checkout and response URLs,
 * amount, a resource title, the no-CVV flag, autofill data and back-button dialog data go into a
 * Bundle. PaymentsActivity receives that Bundle as page_data under the page_redirection handle.
 */
package payments.zomato.paymentkit.flowfactory.implementations

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.application.zomato.partner.dining.R

import payments.zomato.paymentkit.flowfactory.interfaces.PaymentFlowIntentFactory
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity

class RedirectionHandlerImpl : PaymentFlowIntentFactory {
    override fun buildPaymentFlowIntent(
        context: Context,
        transaction: MakePaymentTransaction,
        paymentRequest: PaymentRequest,
    ): Intent {
        val bundle = Bundle()
        bundle.putString("order_id", paymentRequest.orderId)
        bundle.putString("track_id", transaction.trackId)
        bundle.putString("checkout_url", transaction.checkoutUrl)
        bundle.putString("response_url", transaction.responseUrl)
        bundle.putString("amount", paymentRequest.transactionAmount)
        // The title is read from string resources through the given context, so it follows that
        // context's resource configuration rather than coming from the transaction.
        bundle.putString(
            "title",
            context.resources.getString(R.string.renamedpayment_card_verification),
        )
        // A null no-CVV flag is stored as false, so the key always holds a boolean.
        bundle.putBoolean(
            "is_no_cvv_flow",
            paymentRequest.isNoCvvFlow ?: false,
        )
        bundle.putSerializable("autofill_data", transaction.autofillData)
        bundle.putSerializable(
            "back_button_dialog",
            transaction.backButtonDialogData,
        )
        val intent = Intent(context, PaymentsActivity::class.java)
        intent.putExtra("handle", "page_redirection")
        intent.putExtra("page_data", bundle)
        intent.putExtra("track_id", transaction.trackId)
        return intent
    }
}
