/*
 * Fetches a payment's verification status by track id and code, reporting the outcome
 * asynchronously through a callback.
 */
package payments.zomato.paymentkit.verification.data

import payments.zomato.paymentkit.models.verifyPayment.VerifyPaymentApiResponse
import payments.zomato.paymentkit.network.APICallback

interface PaymentStatusFetcher {
    fun fetchStatus(trackId: String, statusCode: Int, callback: APICallback<VerifyPaymentApiResponse.Container>)
}
