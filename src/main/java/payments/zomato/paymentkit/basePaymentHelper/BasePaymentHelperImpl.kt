package payments.zomato.paymentkit.basePaymentHelper

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelper.PaymentHelperDefaults.setDefaults
import payments.zomato.paymentkit.clickActions.PaymentActionHandler
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.makePayment.MakePaymentResponse2
import payments.zomato.paymentkit.makePayment.MakePaymentWithRetryCompleteInfo
import payments.zomato.paymentkit.makePayment.PaymentCompleteStatus
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.models.RetryPaymentRequest
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import java.lang.ref.WeakReference
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Pays a cart's bill step by step (place the order, pay for it, poll its status) for the cart
 * screen it serves: each screen's helper places the order and polls with its own server and
 * shows what happened; this keeps the steps, the picked instrument, the placed order and whether
 * a payment is in progress.
 */
abstract class BasePaymentHelperImpl(contextRef: WeakReference<Context>) : PaymentHelper {

    /** The paying screen, weakly held: a step stops once it is gone. */
    val activityContext: WeakReference<Context> = contextRef
    /** The method the user pays with. */
    var paymentInstrument: PaymentInstrument? = null
    /** The cart's order: its cart, sent as placed, and which payment flow pays for it ("V2" retries). */
    var orderReq: OrderRequest? = null
    /** The placed order's answer; its id is polled for the payment's status. */
    var orderResponse: PaymentStatus? = null
    /** What the screen asked to pay (amount, service type). */
    var paymentSdkData: GenericPaymentSdkData? = null
    var isPaymentInProgress: Boolean = false
    /** The cart button last shown, and what a tap on it does next. */
    var currentCartButtonData: GenericCartButton.GenericCartButtonData? = null
    var nextActionType: NextActionType = NextActionType.ADD_PAYMENT
    /** The screen whose payment events this helper serves. */
    var callback: PaymentLiveEvents? = null
    /** Params the screen sends with its order when it is placed. */
    private val extraOrderParams = HashMap<String, String>()
    private val paymentStatusLD = MutableLiveData<String?>()
    private val paymentProgressLD = MutableLiveData<Boolean>()
    private val paymentMethodChangedLD = MutableLiveData<PaymentInstrument?>()

    /** The flow's name in tracking. */
    abstract val sourceName: String
    /** Where the steps run: the screen's view model scope. */
    abstract val coroutineScope: CoroutineScope?

    abstract suspend fun submitOrder(params: HashMap<String, String>): PaymentStatus
    /** Why a placed order cannot be paid for, or null when it can. */
    abstract fun validatePlaceOrder(response: PaymentStatus): String?
    abstract fun showOrderError(response: PaymentStatus, message: String?)
    abstract fun launchForResult(requestCode: Int, intent: Intent)
    abstract suspend fun requestPaymentStatus(orderId: String?): Resource<PaymentResult>?
    abstract fun notifyFailure(data: PaymentFailureData)
    abstract fun notifyPaymentResult(result: PaymentResult?)
    abstract fun notifyRetry()
    abstract fun notifyNoCvv(data: NoCvvDetailsData?)

    /** A cart's order as the cart hands it over. */
    class OrderRequest(val cart: Any? = null, val paymentSdkVersion: String? = null)

    private val exceptionHandler = PaymentExceptionHandler(CoroutineExceptionHandler, this)

    /** Runs [step] in the screen's scope; a throwable ends the payment with the generic error. */
    fun moveToStep(step: PayBillStep) {
        coroutineScope?.launch(exceptionHandler) { payBill(step) }
    }

    /**
     * Back to no payment in progress, with [instrument] picked when one is given; a [message]
     * shows as the failure (titled [title]).
     */
    fun update(instrument: PaymentInstrument?, message: String?, title: String?) {
        instrument?.let { paymentInstrument = it }
        isPaymentInProgress = false
        message?.let { notifyFailure(PaymentFailureData(title = title, message = it)) }
    }

    /** A failed payment: shown with its title, and the server's action for it run. */
    fun showPaymentFailure(failureAction: ActionItemData?, message: String?, title: String?) {
        isPaymentInProgress = false
        notifyFailure(PaymentFailureData(title = title, message = message))
        val context = activityContext.get()
        if (failureAction != null && context != null) PaymentActionHandler.handleClickAction(context, failureAction)
    }

    fun onPaymentStatusSuccess(result: PaymentResult?) = notifyPaymentResult(result)

    /** What an instrument needs before it pays: its no-CVV details shown, or a screen opened. */
    fun handleInstrumentAction(instrument: PaymentInstrument, data: Any?) {
        when (data) {
            is NoCvvDetailsData -> notifyNoCvv(data)
            is Intent -> launchForResult(903, data)
        }
    }

    /** Retries with [instrument] (else the one picked); the screen is told to start again. */
    open fun onRetryPayment(instrument: PaymentInstrument?, retryPaymentRequest: RetryPaymentRequest) {
        instrument?.let { paymentInstrument = it }
        isPaymentInProgress = false
        notifyRetry()
    }

    /** Places the order and pays for it; what the order's placing answered comes back. */
    override suspend fun submitPayment(paymentData: GenericPaymentSdkData): Any? {
        paymentSdkData = paymentData
        isPaymentInProgress = true
        payBill(PayBillStep.MAKE_ORDER)
        return orderResponse
    }

    /** A back press while nothing is being paid clears the helper. */
    override fun onBackPressed() {
        if (!isPaymentInProgress) clearState()
    }

    override fun onRetry() {
        isPaymentInProgress = true
        moveToStep(PayBillStep.MAKE_ORDER)
    }

    override fun isProcessing(): Boolean = isPaymentInProgress

    override fun getSelectedMethod(): String? = paymentInstrument?.paymentMethodType

    override fun isPaymentEnabled(): Boolean = paymentInstrument != null && !isPaymentInProgress

    /** A screen the payment opened (902, 903) came back: done goes on to poll, else the payment ends; a method picked (901) is the one paid with. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 901 && resultCode == Activity.RESULT_OK && intent != null) {
            paymentInstrument = HandlerRegistry.getPaymentInstrument(intent)
            paymentMethodChangedLD.value = paymentInstrument
        }
        if (requestCode != 902 && requestCode != 903) return
        if (resultCode == Activity.RESULT_OK) moveToStep(PayBillStep.POLL_FOR_STATUS) else setDefaults(this, intent?.getStringExtra("message"))
    }

    override fun clearState() {
        orderResponse = null
        isPaymentInProgress = false
    }

    override fun dismiss() = clearState()

    override suspend fun initPaymentSdk(paymentSdkData: GenericPaymentSdkData): Boolean {
        this.paymentSdkData = paymentSdkData
        return !paymentSdkData.amount.isNullOrEmpty()
    }

    override fun resetPaymentState() = clearState()

    override fun setExtraParams(params: HashMap<String, String>) {
        extraOrderParams.clear()
        extraOrderParams.putAll(params)
    }

    /** A countdown before paying, when the cart's buttons carry one. */
    override fun shouldShowPaymentConfirmation(): Boolean = paymentSdkData?.cartButtonsData?.confirmationData != null

    override fun shouldShowProcessingState(): Boolean = true

    /** Places the cart's order with the screen's server, then polls its payment's status. */
    override fun makePayment() {
        isPaymentInProgress = true
        paymentProgressLD.postValue(true)
        coroutineScope?.launch(exceptionHandler) {
            val order = submitOrder(HashMap(extraOrderParams))
            orderResponse = order
            val orderError = validatePlaceOrder(order)
            if (orderError != null) showOrderError(order, orderError) else payBill(PayBillStep.POLL_FOR_STATUS)
            paymentProgressLD.postValue(false)
            paymentStatusLD.postValue(orderResponse?.status)
        }
    }

    /** Opens the kit's payment options; the method picked comes back to [onActivityResult] (901). */
    override fun changePaymentMethod() {
        val context = activityContext.get() ?: return
        launchForResult(901, Intent(context, PaymentOptionsActivity::class.java)
            .putExtra("page_option_page_type", PaymentOptionsPageType.SELECT)
            .putExtra("payment_method_request", PaymentMethodRequest(source = sourceName, amount = paymentSdkData?.amount)))
    }

    override fun retryPayment() = makePayment()

    override fun onCartRefresh() = clearState()

    override fun registerCallback(events: PaymentLiveEvents) {
        callback = events
    }

    override fun getSelectedPaymentMethodType(): String? = paymentInstrument?.paymentMethodType

    override fun getPaymentStatusLiveData(): LiveData<String?> = paymentStatusLD

    override fun getPaymentProgressLiveData(): LiveData<Boolean> = paymentProgressLD

    override fun getPaymentMethodChangedLiveData(): LiveData<PaymentInstrument?> = paymentMethodChangedLD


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
                ZcommonsUtils.trackException(it, Exception(exception), null)
            }
            PaymentsSdk.paymentsTracker?.let {
                ZcommonsUtils.trackEvent(
                    it,
                    "payment_failure_dialog_impression",
                    impl.sourceName,
                    "payment_coroutine_exception_error",
                    exception.localizedMessage
                )
            }
            when (exception) {
                is UnknownHostException -> setDefaults(
                    impl,
                    ResourceUtils.getString(R.string.error_generic)
                )
                else -> setDefaults(
                    impl,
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
                        ZcommonsUtils.trackEvent(
                            it,
                            "payment_failure_dialog_impression",
                            sourceName,
                            "payment_info_empty_error"
                        )
                    }
                    setDefaults(this, ResourceUtils.getString(R.string.something_went_wrong_generic))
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
                    val response = suspendCancellableCoroutine<MakePaymentResponse2> { }
                    // Only failed is an error. Pending and unknown continue like success, and the
                    // final state comes from polling. A failed response without a message gets
                    // fixed text.
                    val paymentError = when (response.status) {
                        PaymentCompleteStatus.success,
                        PaymentCompleteStatus.pending,
                        PaymentCompleteStatus.unknown -> null
                        PaymentCompleteStatus.failed -> response.message ?: "Make payment status failed"
                    }
                    if (paymentError != null) {
                        PaymentsSdk.paymentsTracker?.let {
                            ZcommonsUtils.trackEvent(
                                it,
                                "payment_failure_dialog_impression",
                                sourceName,
                                "payment_make_payment_error"
                            )
                        }
                        setDefaults(this, paymentError)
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
                val response: Resource<*>? = requestPaymentStatus(orderResponse?.orderID)
                // A null poll result ends the step without any message.
                if (response == null) return
                // Any status other than SUCCESS is an error. Message order: the Resource message,
                // then the response message, then error_generic.
                val pollError = when (response.status) {
                    Resource.Status.SUCCESS -> null
                    else -> response.message
                        ?: (response.data as PaymentResult?)?.message
                        ?: ResourceUtils.getString(R.string.error_generic)
                }
                if (pollError != null) {
                    PaymentsSdk.paymentsTracker?.let {
                        ZcommonsUtils.trackEvent(
                            it,
                            "payment_failure_dialog_impression",
                            sourceName,
                            "payment_poll_for_status_error"
                        )
                    }
                    val statusResponse = response.data as PaymentResult?
                    // Prefer the failure subtitle sent by the server over the generic error
                    val message = statusResponse?.paymentFailureData?.subtitle1?.text ?: pollError
                    // May be null, in which case showPaymentFailure receives no title.
                    val title = statusResponse?.paymentFailureData?.title?.text
                    showPaymentFailure(statusResponse?.failureAction, message, title)
                    return
                }
                // Cleared only here on the success path, before the success callback runs.
                isPaymentInProgress = false
                onPaymentStatusSuccess(response.data as PaymentResult?)
            }
            PayBillStep.ELIGIBLE_FOR_PAYMENT -> {
                if (paymentInstrument == null) return
                if (activityContext.get() == null) return
            }
        }
    }
    //endregion
}
