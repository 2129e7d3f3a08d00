/*
 * Turns the outcome of a make-payment API call into one onPaymentComplete call on the listener.
 * Along the way it sends tracking events through ReviewsFeedUtils and flow-state metrics through
 * the handler's logPaymentMetrics. A transport failure, a non-2xx code or an empty body all end as
 * an unknown status. A parsed body is dispatched on its status string: success and failed pass on
 * the server message, pending carries an Intent built by FlowIntentResolver, and any other value
 * becomes unknown. A parsed body logs metrics twice, first as API_COMPLETED and then with a
 * status-specific flow state.
 */
package payments.zomato.paymentkit.functionalityfactory.implementations

import android.app.Activity
import android.content.Context
import android.util.Log
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.FlowState
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import payments.zomato.paymentkit.flowfactory.helper.FlowIntentResolver
import payments.zomato.paymentkit.makePayment.MakePaymentResponse2
import payments.zomato.paymentkit.makePayment.PaymentCompleteListener
import payments.zomato.paymentkit.makePayment.PaymentCompleteStatus
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.models.Response.MakePayment
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.topupwallet.view.PaymentStatusListener
import retrofit2.Call
import retrofit2.Response

/**
 * Each instance handles the response to one call; the same request and instrument go into every
 * metrics call on every path.
 */
class MakePaymentCallback(
    private val handler: ProcessPaymentHandlerImpl,
    private val request: PaymentRequest,
    private val instrument: PaymentInstrument,
    callback: PaymentStatusListener,
    context: Activity
) : APICallback<MakePayment>() {

    /**
     * Stored as PaymentCompleteListener, which is the only interface used here; the assignment
     * compiles only because PaymentStatusListener is a subtype of it.
     */
    private val callback: PaymentCompleteListener = callback
    /**
     * Kept as a plain Context; only the pending branch uses it, to build the follow-up Intent.
     */
    private val context: Context = context

    /**
     * Runs when no HTTP response arrived. The throwable may be null, so each use of it is
     * null-safe: tracking falls back to an empty message, while metrics get a null message and a
     * null class name.
     */
    override fun onFailure(call: Call<MakePayment>, t: Throwable?) {
        ReviewsFeedUtils.trackEventWithDefaults(
            "SdkMakePaymentCallFailure",
            request.paymentsHash,
            request.amount,
            t?.message ?: ""
        )
        handler.logPaymentMetrics(
            paymentRequest = request,
            paymentInstrument = instrument,
            paymentFlowState = FlowState.FLOW_STATE_API_FAILED,
            responseMessage = t?.message,
            urlString = t?.javaClass?.canonicalName,
            stackTrace = Log.getStackTraceString(t),
            logMessage = "inside onFailureImpl : makePayment"
        )
        // When the call itself failed, the payment outcome is not known, so the listener gets
        // unknown rather than failed.
        callback.onPaymentComplete(MakePaymentResponse2(PaymentCompleteStatus.unknown))
    }

    override fun onResponse(call: Call<MakePayment>, response: Response<MakePayment>) {
        // Retrofit's body() is null for error responses, and the nested payload can also be
        // missing on a 2xx, so responseData may be null.
        val responseData = response.body()?.response
        val rawResponse = response.raw()
        val isSuccessful = rawResponse.isSuccessful
        val code = rawResponse.code
        // Example: HTTP 500 fails the first test, and HTTP 200 with no payload fails the second;
        // both report unknown and return early.
        if (isSuccessful != true || responseData == null) {
            ReviewsFeedUtils.trackEvent(
                "SdkMakePaymentCallFailure", request.paymentsHash, request.amount, "" + code.toString(),
                "Either response body is null or response code is not in range of 200-300"
            )
            // The flow state is API_COMPLETED here, not API_FAILED as in onFailure, because a
            // response did arrive; responseData may still be null.
            handler.logPaymentMetrics(
                paymentRequest = request,
                paymentInstrument = instrument,
                paymentFlowState = FlowState.FLOW_STATE_API_COMPLETED,
                paymentResponse = responseData,
                responseCode = code,
                logMessage = "Either response body is null or response code is not in range of 200-300"
            )
            callback.onPaymentComplete(MakePaymentResponse2(PaymentCompleteStatus.unknown))
            return
        }
        // From here on responseData is non-null, smart-cast by the early return above.
        handler.logPaymentMetrics(
            paymentRequest = request,
            paymentInstrument = instrument,
            paymentFlowState = FlowState.FLOW_STATE_API_COMPLETED,
            paymentResponse = responseData,
            responseCode = code,
            logMessage = "makePaymentResponse is non null"
        )

        // Success here means only that the HTTP call succeeded; the payment's own status is sent
        // as the last field.
        ReviewsFeedUtils.trackEvent(
            "SdkMakePaymentCallSuccess",
            request.orderId,
            request.paymentsHash,
            responseData.transaction?.trackId,
            responseData.status
        )
        // Matches exact lowercase strings, so a differently cased status falls to the else branch.
        when(responseData.status) {
            "failed","success" -> {
                // valueOf looks up the enum constant with the same name as the status, so these
                // branch strings must match constant names exactly.
                callback.onPaymentComplete(
                    MakePaymentResponse2(
                        PaymentCompleteStatus.valueOf(responseData.status),
                        message = responseData.message
                    )
                )
                // On this path the listener is notified before the status metric is logged, the
                // reverse of the pending branch.
                if(responseData.status == "success")
                {
                    handler.logPaymentMetrics(
                        paymentRequest = request,
                        paymentInstrument = instrument,
                        paymentFlowState = FlowState.FLOW_STATE_STATUS_SUCCESS,
                        paymentResponse = responseData,
                        responseCode = code,
                        logMessage = "inside makePaymentResponse func."
                    )
                }else if(responseData.status == "failed")
                {
                    handler.logPaymentMetrics(
                        paymentRequest = request,
                        paymentInstrument = instrument,
                        paymentFlowState = FlowState.FLOW_STATE_STATUS_FAILED,
                        paymentResponse = responseData,
                        responseCode = code,
                        logMessage = "inside makePaymentResponse func."
                    )
                }
            }

            "pending" ->{
                // Resolved before notifying, because the Intent is part of the result the listener
                // receives.
                val intent =
                    FlowIntentResolver(context, responseData, request, instrument).resolveFlowIntent()
                handler.logPaymentMetrics(
                    paymentRequest = request,
                    paymentInstrument = instrument,
                    paymentFlowState = FlowState.FLOW_STATE_STATUS_PENDING,
                    paymentResponse = responseData,
                    responseCode = code,
                    logMessage = "inside makePaymentResponse func."
                )
                callback.onPaymentComplete(MakePaymentResponse2(
                    PaymentCompleteStatus.valueOf(responseData.status), intent = intent))
            }
            else ->{
                handler.logPaymentMetrics(
                    paymentRequest = request,
                    paymentInstrument = instrument,
                    paymentFlowState = FlowState.FLOW_STATE_STATUS_UNSPECIFIED,
                    paymentResponse = responseData,
                    responseCode = code,
                    logMessage = "inside makePaymentResponse func."
                )
                // Any status not matched above is reported as unknown.
                callback.onPaymentComplete(MakePaymentResponse2(PaymentCompleteStatus.unknown))
            }
        }
    }

}
