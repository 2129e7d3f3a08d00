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

    private var coroutineScope: CoroutineScope? = null

    private val cartButtonData =
        MutableLiveData<GenericCartButton.GenericCartButtonData>()

    override val cartButtonDataGetter: LiveData<GenericCartButton.GenericCartButtonData>
        get() = cartButtonData

    private val refreshParamsEvent = SingleLiveEvent<Map<String, String>>()

    override val paymentParamsEvent: SingleLiveEvent<Map<String, String>>
        get() = refreshParamsEvent

    private val intentResultEvent = SingleLiveEvent<Pair<Intent, Int>>()

    override val intentEvent: SingleLiveEvent<Pair<Intent, Int>>
        get() = intentResultEvent

    private val paymentFailureEvent = SingleLiveEvent<PaymentFailureData>()

    override val paymentFailureEventGetter: SingleLiveEvent<PaymentFailureData>
        get() = paymentFailureEvent

    private val paymentResultEvent = SingleLiveEvent<PaymentResult>()

    override val paymentResultEventGetter: SingleLiveEvent<PaymentResult>
        get() = paymentResultEvent

    private val paymentStatusTimingEvent =
        SingleLiveEvent<Triple<Long, Int?, String>>() // elapsed time, poll status code, resource status

    override val paymentTimeoutEvent: SingleLiveEvent<Triple<Long, Int?, String>>
        get() = paymentStatusTimingEvent

    private val cartResetEvent = SingleLiveEvent<Void>()

    override val cartResetGetter: SingleLiveEvent<Void>
        get() = cartResetEvent

    private val dismissEvent = SingleLiveEvent<Void>()

    override val dismissEventGetter: SingleLiveEvent<Void>
        get() = dismissEvent

    private val messageEvent = SingleLiveEvent<String>()

    override val errorMessageEvent: SingleLiveEvent<String>
        get() = messageEvent

    private val postPaymentClickActionEvent = SingleLiveEvent<ActionItemData>()

    override val actionEvent: SingleLiveEvent<ActionItemData>
        get() = postPaymentClickActionEvent

    private val finishEvent = SingleLiveEvent<Void>()

    override val successEvent: SingleLiveEvent<Void>
        get() = finishEvent

    private val noCvvDetailsEvent = MutableLiveData<NoCvvDetailsData>()

    override val noCvvDetails: LiveData<NoCvvDetailsData>
        get() = noCvvDetailsEvent

    private var extraParams: HashMap<String, String>? = null

    override fun postCartButtonData(buttonData: GenericCartButton.GenericCartButtonData) {
        cartButtonData.i(buttonData)
    }

    override fun getCurrentLocationId(): String {
        return LocationService.cityId.toString()
    }

    override fun postPaymentResult(result: PaymentResult?) {
        paymentResultEvent.i(result)
    }

    override fun postPaymentFailure(data: PaymentFailureData?) {
        paymentFailureEvent.i(data)
    }

    override fun postFinish() {
        // These Void events carry no payload, so null is posted.
        finishEvent.i(null)
    }

    override fun postIntentResult(resultCode: Int, intent: Intent) {
        intentResultEvent.i(Pair(intent, resultCode))
    }

    override fun dismiss2() {
        dismissEvent.i(null)
    }

    override fun postCartReset() {
        cartResetEvent.i(null)
    }

    override fun postNoCvvDetails(data: NoCvvDetailsData?) {
        noCvvDetailsEvent.i(data)
    }

    override suspend fun fetchPaymentData(formParams: HashMap<String, String>): PaymentStatus {
        val allParams = HashMap<String, String>()
        // Extra params are added after the call's own params, so on a shared key the value from
        // setPaymentParams wins.
        allParams.putAll(formParams)
        extraParams?.let { allParams.putAll(it) }
        return fetcher.postFormResponse(allParams)
    }

    override fun postRefreshParams(refreshParams: Map<String, String>) {
        refreshParamsEvent.i(refreshParams)
    }

    override suspend fun requestPaymentStatus(orderId: String?): Resource<PaymentResult>? {
        val extraData: ZomatoPayPlaceOrderResponse? =
            paymentStatus as? ZomatoPayPlaceOrderResponse
        // A post-payment action from the place-order response takes precedence over polling. The
        // action is emitted and null is returned without any status request.
        extraData?.postPaymentClickAction?.let {
            postPaymentClickActionEvent.i(it)
            return null
        }

        // The elapsed time spans the whole suspension, so it covers every poll until the callback
        // resumes the coroutine.
        val initialTimeMillis = System.currentTimeMillis()
        val pair = suspendCancellableCoroutine<Pair<Resource<PaymentResult>, Int?>> { cont ->
            val paymentParams: HashMap<String, String> = HashMap()
            paymentParams["service_type"] = getServiceType()
            // A null orderId is sent as the text "null", because toString accepts a null receiver.
            paymentParams["order_id"] = orderId.toString()
            // The poller and the callback share this holder, so the callback can resume with the
            // status code of the last poll.
            val statusCode = Ref.ObjectRef<Int>()

            val paymentPoller = PaymentStatusPoller(paymentParams, statusCode, this)
            paymentPoller.explicitStart(
                null,
                PaymentStatusPollCallback(cont, statusCode)
            )
            // Cancelling the waiting coroutine stops the poller, so polling does not continue once
            // no caller can receive the result.
            cont.invokeOnCancellation {
                paymentPoller.stop()
            }
        }
        val endTimeMillis = System.currentTimeMillis()

        val paymentResult: Resource<PaymentResult> = pair.first
        val statusCode = pair.second
        val timeDiff = endTimeMillis - initialTimeMillis
        val remarks = paymentResult.status.name

        // The triple holds the elapsed milliseconds, the last status code (null if none was
        // recorded) and the name of the resource status.
        paymentStatusTimingEvent.i(Triple(timeDiff, statusCode, remarks)) //Timings + Latency
        return paymentResult
    }

    override fun setCoroutineScope(scope: CoroutineScope) {
        coroutineScope = scope
    }

    override fun getCoroutineScopeGetter(): CoroutineScope? {
        return coroutineScope
    }

    override fun getPaymentInstrument(): PaymentInstrument? {
        return selectedInstrument
    }

    override fun setPaymentParams(paymentParams: HashMap<String, String>?) {
        // Passing null clears the extras, so later payment requests carry only their own params.
        extraParams = paymentParams
    }

    override fun clearPendingState() {
        //do nothing
    }

    override fun getServiceType(): String {
        // Falls back to CASHLESS when there is no SDK data or it has no service type.
        return paymentSdkData?.serviceType ?: "CASHLESS"
    }

    override fun getPaymentTypeName(): String {
        return "zomato_pay_cart"
    }
}
