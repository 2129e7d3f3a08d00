/*
 * Adapts the payment kit's base helper to the generic cart. submitOrder builds the place-order
 * body from the caller's params, the session's cart id and the picked instrument, then sends it
 * through the session's fetcher. validatePlaceOrder turns that answer into null (accepted) or an
 * error message. requestPaymentStatus suspends while a poller runs for the order id, then posts
 * how long the wait took. The notify and launch overrides post to private events that the get
 * overrides expose; postValue lets them be called from any thread.
 */
package com.zomato.cartkit.genericcartV2

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import payments.zomato.paymentkit.basePaymentHelper.BasePaymentHelperImpl
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentLiveEvents
import payments.zomato.paymentkit.basePaymentHelper.PaymentResult
import payments.zomato.paymentkit.basePaymentHelper.PaymentStatus
import payments.zomato.paymentkit.models.NoCvvDetailsData

/**
 * Pays the generic cart: places the session's cart order with the method picked on its page's
 * server, then polls the order's payment status ([PaymentStatusPoller]) until it is no longer
 * pending; the outcome goes to the page through its events.
 */
class GenericCartPaymentHelperImpl(
    contextRef: WeakReference<Context>,
    val session: GenericCartSession,
    override val coroutineScope: CoroutineScope?,
) : BasePaymentHelperImpl(contextRef), PaymentLiveEvents {

    /** The network tag the session's calls go out under. */
    val tag: String get() = session.tag

    override val sourceName: String get() = "generic_cart"

    /**
     * noCvvDetails is a plain MutableLiveData, so an observer added later still gets its last
     * value.
     */
    private val failureEvent = SingleLiveEvent<PaymentFailureData>()
    private val resultEvent = SingleLiveEvent<PaymentResult>()
    private val intentEvent = SingleLiveEvent<Pair<Intent?, Int>>()
    private val retryEvent = SingleLiveEvent<Void>()
    private val dismissEvent = SingleLiveEvent<Void>()
    private val successEvent = SingleLiveEvent<Void>()
    private val messageEvent = SingleLiveEvent<String?>()
    /**
     * Carries the status wait's elapsed milliseconds, the last retry count handed back, and the
     * result status's name; it is posted once for each finished requestPaymentStatus.
     */
    private val timeoutEvent = SingleLiveEvent<Triple<Long?, Int?, String?>>()
    private val noCvvDetails = MutableLiveData<NoCvvDetailsData?>()

    override fun getDismissEvent() = dismissEvent
    override fun getSuccessEvent() = successEvent
    override fun getPaymentFailureEvent() = failureEvent
    override fun getPaymentResultEvent() = resultEvent
    override fun getIntentEvent() = intentEvent
    override fun getErrorMessageEvent() = messageEvent
    override fun getRetryEvent() = retryEvent
    override fun getPaymentTimeoutEvent() = timeoutEvent
    override fun getNoCvvDetails(): LiveData<NoCvvDetailsData?> = noCvvDetails

    /**
     * The params are copied, so the caller's map is left unchanged, and keys set afterwards
     * override same-named params. cart_id is added only when the session has one, while both
     * payment_method keys are always put, as null with no instrument. Example: params {a=1},
     * cartId "c1", type "upi", id "7" gives {a=1, cart_id=c1, payment_method_type=upi,
     * payment_method_id=7}.
     */
    override suspend fun submitOrder(params: HashMap<String, String>): PaymentStatus {
        val body = HashMap<String, Any?>(params)
        session.cartId?.let { body["cart_id"] = it }
        body["payment_method_type"] = paymentInstrument?.paymentMethodType
        body["payment_method_id"] = paymentInstrument?.paymentMethodId
        return session.fetcher.placeOrder(body)
    }

    /**
     * The answer is accepted only when status is exactly "success" and orderID is non-empty. With
     * status "success" but an empty orderID, the server's message is returned, or the fallback
     * text when that message is null.
     */
    override fun validatePlaceOrder(response: PaymentStatus): String? =
        if (response.status == "success" && !response.orderID.isNullOrEmpty()) null else response.message ?: "Make payment status failed"

    /**
     * Only the message reaches the base helper's update; response is not read here.
     */
    override fun showOrderError(response: PaymentStatus, message: String?) = update(null, message, null)

    /**
     * The pair is ordered (intent, request code).
     */
    override fun launchForResult(requestCode: Int, intent: Intent) = intentEvent.postValue(Pair(intent, requestCode))

    override suspend fun requestPaymentStatus(orderId: String?): Resource<PaymentResult>? {
        val started = System.currentTimeMillis()
        // These start as null holders and are handed to the poller; retryCount also goes to the
        // callback, so both read and write the same cells.
        val retryCount = Ref.ObjectRef<Int?>()
        val pollInterval = Ref.ObjectRef<Int?>()
        // Suspends until the callback resumes cont with the result and the last retry count, which
        // are destructured here.
        val (result, lastRetryCount) = suspendCancellableCoroutine<Pair<Resource<PaymentResult>, Int?>> { cont ->
            val poller = PaymentStatusPoller(hashMapOf("order_id" to orderId.toString()), this, retryCount, pollInterval)
            poller.explicitStart(null, PaymentStatusPollCallback(cont, retryCount))
            // If the waiting coroutine is cancelled, the poller is stopped. The cancellation then
            // propagates, so the timeout event below is not posted.
            cont.invokeOnCancellation { poller.stop() }
        }
        // Example: started at 1000 and resumed at 7500 posts 6500 ms.
        timeoutEvent.postValue(Triple(System.currentTimeMillis() - started, lastRetryCount, result.status.name))
        return result
    }

    override fun notifyFailure(data: PaymentFailureData) = failureEvent.postValue(data)

    override fun notifyPaymentResult(result: PaymentResult?) = resultEvent.postValue(result)

    /**
     * The retry event has no payload, so null is posted.
     */
    override fun notifyRetry() = retryEvent.postValue(null)

    override fun notifyNoCvv(data: NoCvvDetailsData?) = noCvvDetails.postValue(data)
}
