package payments.zomato.paymentkit.basePaymentHelper

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.utils.trackEvent
import com.zomato.android.zcommons.utils.trackException
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.makePayment.MakePaymentResponse
import payments.zomato.paymentkit.makePayment.MakePaymentStatus
import payments.zomato.paymentkit.makePayment.MakePaymentWithRetryCompleteInfo
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.suspendCancellableCoroutine

class BasePaymentHelperImpl {

    //region Nested classes
    private class PaymentExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        private val impl: BasePaymentHelperImpl
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * Reports the throwable and a failure-dialog event, then resets through setDefaults.
         * UnknownHostException gets error_generic, and every other throwable gets
         * something_went_wrong_generic.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            PaymentsSdk.paymentsTracker?.let {
                it.trackException(Exception(exception), null)
            }
            PaymentsSdk.paymentsTracker?.let {
                it.trackEvent(
                    "payment_failure_dialog_impression",
                    impl.flowName(),
                    "payment_coroutine_exception_error",
                    exception.localizedMessage
                )
            }
            when (exception) {
                is UnknownHostException -> impl.setDefaults(
                    ResourceUtils.getString(R.string.error_generic)
                )
                else -> impl.setDefaults(
                    ResourceUtils.getString(R.string.something_went_wrong_generic)
                )
            }
        }
    }
    //endregion

    //region Utility methods
    private suspend fun payBill(step: PayBillStep) {
        // Runs one step. Steps chain through moveToStep: MAKE_ORDER, then MAKE_PAYMENT, then
        // POLL_FOR_STATUS. A bare return leaves the flow at the current step with no message.
        when (step) {
            PayBillStep.MAKE_ORDER -> {
                // Without an instrument the step does nothing.
                if (paymentInstrument == null) return
                val paymentInfo = ""
                if (paymentInfo.isEmpty()) {
                    PaymentsSdk.paymentsTracker?.let {
                        it.trackEvent(
                            "payment_failure_dialog_impression",
                            flowName(),
                            "payment_info_empty_error"
                        )
                    }
                    setDefaults(ResourceUtils.getString(R.string.something_went_wrong_generic))
                    return
                }
                val parameters = HashMap<String, String>()
                // A null orderReq or cart is sent as the text "null", because toString on a
                // nullable value returns that.
                parameters["cart"] = orderReq?.cart.toString()
                parameters["payment_info"] = paymentInfo
                val placeOrderResponse = submitOrder(parameters)
                // Stored before validation so the error display and the later poll, which reads
                // orderID, see this response.
                orderResponse = placeOrderResponse
                val orderError = validatePlaceOrder(placeOrderResponse)
                if (orderError != null) {
                    showOrderError(placeOrderResponse, orderError)
                    return
                }
                moveToStep(PayBillStep.MAKE_PAYMENT)
            }
            PayBillStep.MAKE_PAYMENT -> {
                if (paymentInstrument == null) return
                // activityContext is weak. Once the activity is collected, the step stops.
                if (activityContext.get() == null) return
                // Written with "V2" first so a null paymentSdkVersion falls to the legacy branch.
                if ("V2" == orderReq?.paymentSdkVersion) {
                    val info = suspendCancellableCoroutine<MakePaymentWithRetryCompleteInfo> { }
                    when (info) {
                        is MakePaymentWithRetryCompleteInfo.Success,
                        is MakePaymentWithRetryCompleteInfo.Unknown -> moveToStep(PayBillStep.POLL_FOR_STATUS)
                        is MakePaymentWithRetryCompleteInfo.IntentAction -> launchForResult(903, info.intent)
                        is MakePaymentWithRetryCompleteInfo.InstrumentAction -> paymentInstrument?.let {
                            handleInstrumentAction(it, info.data)
                        }
                        else -> {}
                    }
                } else {
                    val response = suspendCancellableCoroutine<MakePaymentResponse> { }
                    // Only failed is an error. Pending and unknown continue like success, and the
                    // final state comes from polling. A failed response without a message gets
                    // fixed text.
                    val paymentError = when (response.status) {
                        MakePaymentStatus.success,
                        MakePaymentStatus.pending,
                        MakePaymentStatus.unknown -> null
                        MakePaymentStatus.failed -> response.message ?: "Make payment status failed"
                    }
                    if (paymentError != null) {
                        PaymentsSdk.paymentsTracker?.let {
                            it.trackEvent(
                                "payment_failure_dialog_impression",
                                flowName(),
                                "payment_make_payment_error"
                            )
                        }
                        setDefaults(paymentError)
                        return
                    }
                    val intent = response.intent
                    // An intent means an external step must run first. Otherwise polling starts at
                    // once.
                    if (intent != null) {
                        launchForResult(902, intent)
                    } else {
                        moveToStep(PayBillStep.POLL_FOR_STATUS)
                    }
                }
            }
            PayBillStep.POLL_FOR_STATUS -> {
                val response: Resource<*>? = pollForStatus(orderResponse?.orderID)
                // A null poll result ends the step without any message.
                if (response == null) return
                // Any status other than SUCCESS is an error. Message order: the Resource message,
                // then the response message, then error_generic.
                val pollError = when (response.status) {
                    Resource.Status.SUCCESS -> null
                    else -> response.message
                        ?: (response.data as PaymentStatusResponse?)?.message
                        ?: ResourceUtils.getString(R.string.error_generic)
                }
                if (pollError != null) {
                    PaymentsSdk.paymentsTracker?.let {
                        it.trackEvent(
                            "payment_failure_dialog_impression",
                            flowName(),
                            "payment_poll_for_status_error"
                        )
                    }
                    val statusResponse = response.data as PaymentStatusResponse?
                    // Prefer the failure subtitle sent by the server over the generic error
                    val message = statusResponse?.paymentFailureData?.subtitle1?.text ?: pollError
                    // May be null, in which case showPaymentFailure receives no title.
                    val title = statusResponse?.paymentFailureData?.title?.text
                    showPaymentFailure(statusResponse?.failureAction, message, title)
                    return
                }
                // Cleared only here on the success path, before the success callback runs.
                isPaymentInProgress = false
                onPaymentStatusSuccess(response.data as PaymentStatusResponse?)
            }
            PayBillStep.ELIGIBLE_FOR_PAYMENT -> {
                if (paymentInstrument == null) return
                if (activityContext.get() == null) return
            }
        }
    }
    //endregion
}
