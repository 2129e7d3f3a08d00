/*
 * Declares two Retrofit POST calls. Each takes a request body and per-call headers and returns the
 * raw Response, so callers check the status before reading the body.
 */
package payments.zomato.paymentkit.paymentspagev5.api

import okhttp3.RequestBody
import payments.zomato.paymentkit.paymentspagev5.data.GetAllWalletsResponse
import payments.zomato.paymentkit.paymentspagev5.data.PaymentsOptionsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/** The v5 options page's calls to the payments server. */
interface PaymentsApi {
    /**
     * Keeps the headers parameter a plain Map<String, String> on the JVM for Retrofit.
     */
    @JvmSuppressWildcards
    @POST("get_payment_methods_v5")
    suspend fun getPaymentOptions(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Response<PaymentsOptionsResponse.Wrapper>

    /**
     * Its answer's wallets refresh the balance rows.
     */
    @JvmSuppressWildcards
    @POST("get_all_wallets_v5")
    suspend fun getAllWallets(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Response<GetAllWalletsResponse>
}
