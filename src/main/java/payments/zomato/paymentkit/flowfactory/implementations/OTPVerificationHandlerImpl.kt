/*
 * Builds the Intent for the OTP verification page. The order, track, URL and amount fields and the
 * OTP settings go into a Bundle passed as page_data, and the track id is repeated as a top-level
 * extra.
 */
package payments.zomato.paymentkit.flowfactory.implementations

import android.content.Context
import android.content.Intent
import android.os.Bundle

import payments.zomato.paymentkit.flowfactory.interfaces.PromoPaymentIntentFactory
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity

class OTPVerificationHandlerImpl : PromoPaymentIntentFactory {
    override fun buildPromoPaymentIntent(
        context: Context,
        transaction: MakePaymentTransaction,
        paymentRequest: PaymentRequest,
    ): Intent {
        val otpData = Bundle()
        otpData.putString("order_id", paymentRequest.orderId)
        otpData.putString("track_id", transaction.trackId)
        otpData.putString("checkout_url", transaction.checkoutUrl)
        otpData.putString("response_url", transaction.responseUrl)
        otpData.putString("amount", paymentRequest.transactionAmount)
        // The transaction's numeric auth type becomes a boolean that is true only for 1; for
        // example, 0, 2 or null all give false.
        otpData.putBoolean("auth_type_otp", transaction.authTypeOtp == 1)
        otpData.putString("otp_message", transaction.otpMessage)
        val intent = Intent(context, PaymentsActivity::class.java)
        intent.putExtra("handle", "page_otp_verification")
        intent.putExtra("page_data", otpData)
        intent.putExtra("track_id", transaction.trackId)
        return intent
    }
}
