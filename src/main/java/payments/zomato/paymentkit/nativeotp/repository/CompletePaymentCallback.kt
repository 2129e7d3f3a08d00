/*
 * Handles the Retrofit result of the native OTP complete-payment call and reports it to the
 * NativeOTPRepository. A 2xx reply with a body is tracked, logged as FLOW_STATE_API_COMPLETED, and
 * its inner response is posted to completePaymentResult. A non-2xx reply or null body is tracked
 * and logged as completed with a failure location, then routed into onFailure. A null response
 * goes straight to onFailure. onFailure tracks and logs FLOW_STATE_API_FAILED, then fires
 * failureEvent, so observers learn of every unsuccessful outcome there.
 */
package payments.zomato.paymentkit.nativeotp.repository

import android.util.Log
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.FlowState
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import payments.zomato.paymentkit.models.completePayment.CompletePaymentResponse.CompletePaymentData
import payments.zomato.paymentkit.network.APICallback
import retrofit2.Call
import retrofit2.Response

/**
 * The amount, source and responseUrl given here are passed into every log call, as basket amount,
 * gateway response status and response URL.
 */
class CompletePaymentCallback(
        private val orderId: String,
        private val showResend: Boolean?,
        private val trackId: String,
        private val repository: NativeOTPRepository,
        private val amount: String,
        private val source: String,
        private val responseUrl: String,
        private val isPremiumCheckoutFlow: Boolean?
) : APICallback<CompletePaymentData>() {

    /**
     * Also entered from onResponse with a null throwable. In that case the error message and error
     * class are null.
     */
    override fun onFailure(call: Call<CompletePaymentData>?, t: Throwable?) {
        ReviewsFeedUtils.trackEvent("CompletePaymentCallFailed", Log.getStackTraceString(t), null, trackId, orderId)
        NativeOTPRepository.logCompletePayment(
                repository,
                FlowState.FLOW_STATE_API_FAILED,
                trackId,
                orderId = orderId,
                basketAmount = amount,
                pgResponseStatus = source,
                responseUrl = responseUrl,
                errorMessage = t?.message,
                isPrecheckoutFlow = isPremiumCheckoutFlow,
                failureLocation = "inside onFailureImpl",
                stacktrace = Log.getStackTraceString(t),
                errorClass = t?.javaClass?.canonicalName)
        // Emits Unit as a signal. Setting value is LiveData.setValue, which must run on the main
        // thread.
        repository.failureEvent.value = Unit
    }

    override fun onResponse(call: Call<CompletePaymentData>?, response: Response<CompletePaymentData>?) {
        if (response != null) {
            val paymentData = response.body()
            // Read from the raw OkHttp response so the HTTP code is logged even when the body is
            // null.
            val statusCode = response.raw().code
            // isSuccessful holds for codes 200 to 299. A 500 or an empty 200 body takes the else
            // branch.
            if ((response.raw().isSuccessful &&
                            paymentData != null)) {
                ReviewsFeedUtils.trackEvent("CompletePaymentCallSuccess", orderId, showResend.let { if (it != null) NullSafeUtils.booleanToString(it) else null }, paymentData.response?.status, trackId)
                NativeOTPRepository.logCompletePayment(
                        repository,
                        FlowState.FLOW_STATE_API_COMPLETED,
                        trackId,
                        orderId = orderId,
                        basketAmount = amount,
                        pgResponseStatus = source,
                        responseUrl = responseUrl,
                        statusCode = statusCode,
                        isPrecheckoutFlow = isPremiumCheckoutFlow,
                        paymentResponse = paymentData)
                // Posts the inner response object, which may itself be null, not the wrapping
                // data.
                repository.completePaymentResult.value = paymentData.response
            } else {
                ReviewsFeedUtils.trackEvent("CompletePaymentCallFailed", null, showResend.let { if (it != null) NullSafeUtils.booleanToString(it) else null }, trackId, orderId)
                NativeOTPRepository.logCompletePayment(
                        repository,
                        FlowState.FLOW_STATE_API_COMPLETED,
                        trackId,
                        orderId = orderId,
                        basketAmount = amount,
                        pgResponseStatus = source,
                        responseUrl = responseUrl,
                        failureLocation = "Either response body is null or response code is not in range of 200-300",
                        statusCode = statusCode,
                        isPrecheckoutFlow = isPremiumCheckoutFlow,
                        paymentResponse = paymentData)
                // A bad reply is therefore logged twice, first as completed with the failure
                // location here, then as failed inside onFailure.
                onFailure(call, null)
            }
        } else {
            // Without a response object nothing can be logged about the status, so only the
            // failure path runs.
            onFailure(call, null)
        }
    }
}
