/*
 * Handles the response of the retry payment methods request, tracking an order-transaction event
 * for each outcome and publishing the result into the repository's LiveData. Success needs both a
 * successful raw HTTP status and a non-null body. Anything else is tracked as completed with a
 * failure reason and then routed through onFailureImpl, which tracks it again as an API failure
 * and posts an error Resource. Observers of RetryRepository.resultLiveData therefore see either a
 * success carrying the body or a bare error.
 */
package payments.zomato.paymentkit.retry.repository

import android.util.Log

import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.EventName
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.FlowState
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils

import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.network.ApiResponse2
import payments.zomato.paymentkit.paymentmethods.models.RetryPaymentResponse
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest

import retrofit2.Call

class RetryPaymentCallback(
    val requestData: PaymentMethodRequest?,
    private val retryInstrument: PaymentInstrument?,
    private val repository: RetryRepository
) :
    APICallback<ApiResponse2<RetryPaymentResponse>>() {

    /**
     * t is null when this is reached from onResponseImpl, so the exception type and message are
     * null there and Log.getStackTraceString yields an empty string.
     */
    override fun onFailureImpl(call: Call<ApiResponse2<RetryPaymentResponse>>, t: Throwable?) {
        ReviewsFeedUtils.trackOrderTransaction(
            eventName = EventName.EVENT_RETRY_BOTTOMSHEET_FLOW,
            flowState = FlowState.FLOW_STATE_API_FAILED,
            amount = requestData?.amount,
            paymentMethodId = retryInstrument?.paymentMethodId,
            paymentMethodType = ReviewsFeedUtils.parsePaymentMethodType(retryInstrument?.paymentMethodType),
            failureExceptionType = t?.javaClass?.canonicalName,
            endpointUrl = "v2/sdk/get_retry_payment_methods",
            failureReason = t?.message,
            failureExceptionStacktrace = Log.getStackTraceString(t),
            executionFlowInfo = "inside onFailureImpl"
        )
        // Assigning value directly must happen on the main thread, as LiveData.setValue asserts.
        repository.resultLiveData.value = Resource.ResourceFactory.error()
    }

    override fun onResponseImpl(
        call: Call<ApiResponse2<RetryPaymentResponse>>,
        response: retrofit2.Response<ApiResponse2<RetryPaymentResponse>>
    ) {
        // isSuccessful covers codes 200 to 299, so a 204, whose body Retrofit gives as null, still
        // takes the failure branch.
        if (response.raw().isSuccessful && response.body() != null) {
            ReviewsFeedUtils.trackOrderTransaction(
                eventName = EventName.EVENT_RETRY_BOTTOMSHEET_FLOW,
                amount = requestData?.amount,
                flowState = FlowState.FLOW_STATE_API_COMPLETED,
                endpointUrl = "v2/sdk/get_retry_payment_methods",
                paymentMethodId = retryInstrument?.paymentMethodId,
                paymentMethodType = ReviewsFeedUtils.parsePaymentMethodType(retryInstrument?.paymentMethodType ),
                responseCode = response.raw().code,
                apiMessage = response.body()?.data?.backupFailureMessage
            )
            repository.resultLiveData.value = Resource.ResourceFactory.success(response.body())
        } else {
            ReviewsFeedUtils.trackOrderTransaction(
                eventName = EventName.EVENT_RETRY_BOTTOMSHEET_FLOW,
                flowState = FlowState.FLOW_STATE_API_COMPLETED,
                amount = requestData?.amount,
                endpointUrl = "v2/sdk/get_retry_payment_methods",
                paymentMethodId = retryInstrument?.paymentMethodId,
                paymentMethodType = ReviewsFeedUtils.parsePaymentMethodType(retryInstrument?.paymentMethodType),
                apiMessage = response.body()?.data?.backupFailureMessage,
                responseCode = response.raw().code,
                failureReason = "Either response body is null or response code is not in range of 200-300"
            )
            // A bad response is therefore tracked twice: once here as completed with a reason,
            // then as API failed.
            onFailureImpl(call, null)
        }
    }
}
