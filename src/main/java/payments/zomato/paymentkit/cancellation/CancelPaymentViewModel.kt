/*
 * Cancels a payment through the payments API, reports loading, success or error on a LiveData, and
 * tracks each attempt. cancelPayment builds the form and enqueues the call; the callback counts
 * anything but a successful HTTP response whose data status is "success" as a failure, and each
 * failure re-enters cancelPayment until three attempts have been made.
 */
package payments.zomato.paymentkit.cancellation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import okhttp3.FormBody
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.network.ApiResponse2
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsApi
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import retrofit2.Call
import retrofit2.Response

class CancelPaymentViewModel(private val request: CancelRequest,
                             private val repository: PaymentMethodsApi?) {

    val resultData: LiveData<Resource<Unit?>?>?
        get() = resultLiveData
    /**
     * Attempt number, starting at 1 and sent with every tracking event; it is never reset, so
     * calling cancelPayment again after a final error starts at 3 and fails straight to error on
     * its first failure.
     */
    private var retryCount = 1
    private val resultLiveData = MutableLiveData<Resource<Unit?>?>()

    fun cancelPayment() {
        ReviewsFeedUtils.trackEventWithDefaults("SDKCancelPaymentInitiated", request.trackId,
                retryCount.toString())

        val formField = FormBody.Builder().apply {
            HandlerRegistry.addFormFieldIfPresent(this, "track_id", request.trackId)
            HandlerRegistry.addFormFieldIfPresent(this, "reason_code", request.reasonCode)
        }

        // Loading is set before the request is enqueued.
        resultLiveData.value = Resource.loading()

        // With a null repository nothing is sent and the state stays at loading.
        repository?.cancelPayment(formField.build())?.enqueue(
                object : APICallback<ApiResponse2<CancellationResponse>>() {
            override fun onResponse(call: Call<ApiResponse2<CancellationResponse>>,
                                    response: Response<ApiResponse2<CancellationResponse>>) {
                val apiResp: ApiResponse2<CancellationResponse>? = response.body()

                if (response.isSuccessful) {


                    val data: CancellationResponse? = apiResp?.data
                    // A non-success HTTP code, a missing body or data, or any other status all
                    // fall through to onFailure with a null throwable.
                    if (data?.status == "success") {
                        ReviewsFeedUtils.trackEventWithDefaults("SDKCancelPaymentSucceeded",
                                request.trackId, retryCount.toString())

                        resultLiveData.value = Resource.success(Unit)
                        return
                    }
                }
                onFailure(call, null)
            }

            override fun onFailure(call: Call<ApiResponse2<CancellationResponse>>, t: Throwable?) {

                ReviewsFeedUtils.trackEventWithDefaults("SDKCancelPaymentFailed",
                        request.trackId, retryCount.toString())

                // Example: attempts 1 and 2 fail and retry; the failure of attempt 3 sets the
                // error, so at most three requests go out per fresh view model.
                if (retryCount < 3) {
                    retryCount++
                    cancelPayment()
                } else {
                    resultLiveData.value = Resource.error()
                }
            }
        })
    }
}
