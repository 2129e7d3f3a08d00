/*
 * Links the payment kit's base helper to the UI: each callback from the base flow is posted to its
 * own LiveData or SingleLiveEvent, which a screen observes through the matching getter. Orders go
 * out through submitOrder, which merges in the params stored by setPaymentParams before the
 * fetcher posts the form, so setPaymentParams must run before submitOrder for its params to be
 * sent. requestPaymentStatus either hands off a post-payment action taken from the placed order or
 * suspends while a PaymentStatusPoller runs. It then reports how long the wait took. Values are
 * set with postValue, so the notify methods can be called from any thread.
 */
package com.zomato.dining.zomatoPayV3.payment

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.dining.zomatoPayV3.network.ZomatoPayV2Fetcher
import com.zomato.dining.zomatoPayV3.data.ZomatoPayPlaceOrderResponse
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.snippets.GenericCartButton
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import payments.zomato.paymentkit.basePaymentHelper.BasePaymentHelperImpl
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentResult
import payments.zomato.paymentkit.basePaymentHelper.PaymentStatus
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.models.PaymentInstrument

open class ZomatoPayV2CartPaymentHelperImpl(
    contextRef: WeakReference<Context>,
    val fetcher: ZomatoPayV2Fetcher
) : BasePaymentHelperImpl(contextRef), ZomatoPayV2CartPaymentHelper {

    /**
     * Stays null until setCoroutineScope runs, and coroutineScope returns it as it is.
     */
    private var scope: CoroutineScope? = null

    private val cartButtonLD =
        MutableLiveData<GenericCartButton.GenericCartButtonData>()

    override val cartButtonData: LiveData<GenericCartButton.GenericCartButtonData>
        get() = cartButtonLD

    private val refreshParamsEvent = SingleLiveEvent<Map<String, String>>()

    override val paymentParamsEvent: SingleLiveEvent<Map<String, String>>
        get() = refreshParamsEvent

    private val intentResultEvent = SingleLiveEvent<Pair<Intent?, Int>>()

    override fun getIntentEvent() = intentResultEvent

    private val paymentFailureEvent = SingleLiveEvent<PaymentFailureData>()

    override fun getPaymentFailureEvent() = paymentFailureEvent

    private val paymentResultEvent = SingleLiveEvent<PaymentResult>()

    override fun getPaymentResultEvent() = paymentResultEvent

    private val paymentStatusTimingEvent =
        SingleLiveEvent<Triple<Long?, Int?, String?>>() // elapsed time, poll status code, resource status

    override fun getPaymentTimeoutEvent() = paymentStatusTimingEvent

    private val cartResetEvent = SingleLiveEvent<Void>()

    override fun getRetryEvent() = cartResetEvent

    private val dismissEvent = SingleLiveEvent<Void>()

    override fun getDismissEvent() = dismissEvent

    private val messageEvent = SingleLiveEvent<String?>()

    override fun getErrorMessageEvent() = messageEvent

    private val postPaymentClickActionEvent = SingleLiveEvent<ActionItemData?>()

    override val actionEvent: SingleLiveEvent<ActionItemData?>
        get() = postPaymentClickActionEvent

    private val finishEvent = SingleLiveEvent<Void>()

    override fun getSuccessEvent() = finishEvent

    private val noCvvDetailsEvent = MutableLiveData<NoCvvDetailsData?>()

    override fun getNoCvvDetails(): LiveData<NoCvvDetailsData?> = noCvvDetailsEvent

    /**
     * Set by setPaymentParams and merged into every later submitOrder call until it is replaced.
     */
    private var extraParams: HashMap<String, String>? = null

    /** What the helper keeps of its payment session: the order placed. */
    val sessionData: PaymentStatus? get() = orderResponse

    override val sourceName: String get() = getPaymentTypeName()

    override val coroutineScope: CoroutineScope? get() = scope

    fun postCartButtonData(buttonData: GenericCartButton.GenericCartButtonData) {
        cartButtonLD.postValue(buttonData)
    }

    fun getCurrentLocationId(): String {
        return LocationService.cityId.toString()
    }

    override fun notifyPaymentResult(result: PaymentResult?) {
        // With postValue, only the last of several values posted before the main thread runs is
        // delivered.
        paymentResultEvent.postValue(result)
    }

    override fun notifyFailure(data: PaymentFailureData) {
        paymentFailureEvent.postValue(data)
    }

    fun postFinish() {
        finishEvent.postValue(null)
    }

    override fun launchForResult(requestCode: Int, intent: Intent) {
        intentResultEvent.postValue(Pair(intent, requestCode))
    }

    override fun dismiss() {
        dismissEvent.postValue(null)
    }

    override fun notifyRetry() {
        cartResetEvent.postValue(null)
    }

    override fun notifyNoCvv(data: NoCvvDetailsData?) {
        noCvvDetailsEvent.postValue(data)
    }

    /** A placed order that did not succeed, with its message. */
    override fun validatePlaceOrder(response: PaymentStatus): String? =
        if (response.status == "success") null else response.message ?: "Make payment status failed"

    override fun showOrderError(response: PaymentStatus, message: String?) = update(null, message, null)

    /**
     * The result of postFormResponse is cast, so a reply that is not a PaymentStatus throws
     * ClassCastException.
     */
    override suspend fun submitOrder(formParams: HashMap<String, String>): PaymentStatus {
        val allParams = HashMap<String, String>()
        allParams.putAll(formParams)
        // Stored params go in last, so they win on a clash: caller {order_id=1} plus stored
        // {order_id=2} sends order_id=2.
        extraParams?.let { allParams.putAll(it) }
        return fetcher.postFormResponse(allParams) as PaymentStatus
    }

    fun postRefreshParams(refreshParams: Map<String, String>) {
        refreshParamsEvent.postValue(refreshParams)
    }

    override suspend fun requestPaymentStatus(orderId: String?): Resource<PaymentResult>? {
        val extraData: ZomatoPayPlaceOrderResponse? =
            orderResponse as? ZomatoPayPlaceOrderResponse
        // If the placed order carries a post-payment click action, the helper emits that action
        // and returns null, so no polling or timing event happens.
        extraData?.postPaymentClickAction?.let {
            postPaymentClickActionEvent.postValue(it)
            return null
        }

        val initialTimeMillis = System.currentTimeMillis()
        // Suspends until PaymentStatusPollCallback resumes the continuation with the result and
        // the poll status code.
        val pair = suspendCancellableCoroutine<Pair<Resource<PaymentResult>?, Int?>> { cont ->
            val paymentParams: HashMap<String, String> = HashMap()
            paymentParams["service_type"] = getServiceType()
            paymentParams["order_id"] = orderId.toString()
            // This mutable holder is shared by the poller and the callback, so a status code
            // written by one can be read by the other.
            val statusCode = Ref.ObjectRef<Int?>()

            val paymentPoller = PaymentStatusPoller(paymentParams, statusCode, this)
            paymentPoller.explicitStart(
                null,
                PaymentStatusPollCallback(cont, statusCode)
            )
            // If the waiting coroutine is cancelled, this stops the poller so that it stops
            // polling.
            cont.invokeOnCancellation {
                paymentPoller.stop()
            }
        }
        val endTimeMillis = System.currentTimeMillis()

        // A missing result becomes Resource.error(), so the remarks string always has a status
        // name.
        val paymentResult: Resource<PaymentResult> = pair.first ?: Resource.error()
        val statusCode = pair.second
        // For example, starting at 1000 ms and resuming at 4500 ms gives 3500 ms, the wall-clock
        // time spent polling.
        val timeDiff = endTimeMillis - initialTimeMillis
        val remarks = paymentResult.status.name

        paymentStatusTimingEvent.postValue(Triple(timeDiff, statusCode, remarks)) //Timings + Latency
        return paymentResult
    }

    override fun setCoroutineScope(scope: CoroutineScope) {
        this.scope = scope
    }

    override fun setPaymentParams(paymentParams: HashMap<String, String>?) {
        extraParams = paymentParams
    }

    fun getServiceType(): String {
        // Falls back to "CASHLESS" when paymentSdkData or its serviceType is null, and this value
        // goes into every status poll as service_type.
        return paymentSdkData?.serviceType ?: "CASHLESS"
    }

    fun getPaymentTypeName(): String {
        // A fixed value that also serves as sourceName.
        return "zomato_pay_cart"
    }
}
