package payments.zomato.paymentkit.retryv2.viewmodel

import okhttp3.RequestBody
import payments.zomato.paymentkit.retryv2.data.RetryV2ResponseWrapper
import retrofit2.Response

/** Fetches the retry sheet's page: the methods to retry the payment with. */
interface RetryV2Fetcher {
    suspend fun fetchPageResponse(body: RequestBody, headers: Map<String, String>?): Response<RetryV2ResponseWrapper>
}
