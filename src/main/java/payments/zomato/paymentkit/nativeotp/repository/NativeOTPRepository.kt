/*
 * Shares the native OTP flow's state as LiveData fields. The complete-payment and resend callbacks
 * assign to these fields and observers react to them. A companion helper turns the
 * complete-payment outcome into one order-transaction tracking event, with a fixed endpoint and
 * the native OTP flow type.
 */
package payments.zomato.paymentkit.nativeotp.repository

import androidx.lifecycle.MutableLiveData
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.EventName
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.FlowState
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.PaymentFlowType
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import payments.zomato.paymentkit.models.completePayment.CompletePaymentResponse
import payments.zomato.paymentkit.models.completePayment.CompletePaymentResponse.CompletePaymentData
import payments.zomato.paymentkit.nativeotp.utils.ResendOTPResponse

class NativeOTPRepository {

    /**
     * Receives the parsed complete-payment response on success.
     */
    val completePaymentResult = MutableLiveData<CompletePaymentResponse>()
    /**
     * Carries no data. Each assignment of Unit marks one failed complete-payment attempt.
     */
    val failureEvent = MutableLiveData<Unit>()
    val resendOtpResponse = MutableLiveData<ResendOTPResponse>()
    /**
     * ResendOTPCallback sets a fixed text here when a resend fails.
     */
    val errorMessage = MutableLiveData<String>()

    companion object {
        // Every argument after flowState is optional. Callers pass only what they know, so a
        // failure log has a stacktrace and no response, while a success log has a response and a
        // status code.
        fun logCompletePayment(
            repository: NativeOTPRepository,
            flowState: FlowState,
            orderTransactionId: String,
            orderId: String? = null,
            basketAmount: String? = null,
            pgResponseStatus: String? = null,
            responseUrl: String? = null,
            isPrecheckoutFlow: Boolean? = null,
            paymentResponse: CompletePaymentData? = null,
            failureLocation: String? = null,
            statusCode: Int? = null,
            errorMessage: String? = null,
            stacktrace: String? = null,
            errorClass: String? = null) {
            // The payment status and the track id come from paymentResponse, so both are null
            // without a response. The orderTransactionId argument is sent as the payment method
            // id, and failureLocation is sent as the execution flow info.
            ReviewsFeedUtils.trackOrderTransaction(
                EventName.EVENT_COMPLETE_PAYMENT_FLOW,
                ReviewsFeedUtils.parsePaymentApiStatus(paymentResponse?.response?.status),
                flowState,
                paymentFlowType = PaymentFlowType.PAYMENT_FLOW_TYPE_NATIVE_OTP,
                orderId = orderId,
                amount = basketAmount,
                paymentMethodId = orderTransactionId,
                endpointUrl = "v2/sdk/complete_payment",
                apiMessage = pgResponseStatus,
                responseUrl = responseUrl,
                failureReason = errorMessage,
                trackId = paymentResponse?.response?.trackId,
                executionFlowInfo = failureLocation,
                responseCode = statusCode,
                failureExceptionStacktrace = stacktrace,
                failureExceptionType = errorClass
            )
        }
    }
}
