/*
 * Fetches the status through the SDK's payment methods repository.
 */
package payments.zomato.paymentkit.verification.data

import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.verifyPayment.VerifyPaymentApiResponse
import payments.zomato.paymentkit.network.APICallback

class PaymentStatusFetcherImpl : PaymentStatusFetcher {

    override fun fetchStatus(
        trackId: String,
        statusCode: Int,
        callback: APICallback<VerifyPaymentApiResponse.Container>
    ) {
        // If the repository or the returned call is null, nothing is enqueued and the callback is
        // never invoked.
        PaymentsSdk.paymentMethodsRepository?.getVerifyPayment(
            trackId,
            statusCode
        )?.enqueue(callback)
    }
}
