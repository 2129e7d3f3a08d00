/*
 * Passes each request straight to PaymentsApi and returns its Response unchanged, leaving status
 * and body checks to the caller.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import okhttp3.RequestBody
import payments.zomato.paymentkit.paymentspagev5.api.PaymentsApi
import payments.zomato.paymentkit.paymentspagev5.data.GetAllWalletsResponse
import payments.zomato.paymentkit.paymentspagev5.data.PaymentsOptionsResponse
import retrofit2.Response

/** The v5 options page from the payments server; no headers given sends none. */
class PaymentsOptionsRepository(private val paymentsApi: PaymentsApi) {
    /**
     * A null headers map is replaced by an empty one, because the API's header map parameter is
     * not nullable.
     */
    suspend fun fetchPaymentOptions(body: RequestBody, headers: Map<String, String>?): Response<PaymentsOptionsResponse.Wrapper> =
        paymentsApi.getPaymentOptions(body, headers ?: emptyMap())

    suspend fun fetchAllWallets(body: RequestBody, headers: Map<String, String>?): Response<GetAllWalletsResponse> =
        paymentsApi.getAllWallets(body, headers ?: emptyMap())
}
