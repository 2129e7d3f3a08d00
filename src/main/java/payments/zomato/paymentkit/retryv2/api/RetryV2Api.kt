/*
 * Declares a Retrofit endpoint that POSTs a prebuilt body with caller-supplied headers to
 * get_retry_payment_methods, suspending until the raw Response wrapping a RetryV2ResponseWrapper
 * arrives.
 */
package payments.zomato.paymentkit.retryv2.api

import okhttp3.RequestBody

import payments.zomato.paymentkit.retryv2.data.RetryV2ResponseWrapper

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface RetryV2Api {
    @JvmSuppressWildcards
    @POST("get_retry_payment_methods")
    suspend fun getRetryPaymentMethods(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Response<RetryV2ResponseWrapper>
}
