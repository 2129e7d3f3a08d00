package payments.zomato.paymentkit.retryv2.viewmodel

import okhttp3.RequestBody
import payments.zomato.paymentkit.retryv2.api.RetryV2Api
import payments.zomato.paymentkit.retryv2.data.RetryV2ResponseWrapper
import retrofit2.Response

/** The retry page from the payments server; no headers given sends none. */
class RetryV2Repository(private val api: RetryV2Api) : RetryV2Fetcher {
    override suspend fun fetchPageResponse(body: RequestBody, headers: Map<String, String>?): Response<RetryV2ResponseWrapper> =
        api.getRetryPaymentMethods(body, headers ?: emptyMap())
}
