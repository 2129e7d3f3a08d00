/*
 * Connects the payment kit's base helper to a wallet recharge cart screen. It places orders and
 * polls payment status through WalletFetcher, then reports each outcome as a LiveData event for
 * the screen to observe. Callers first store extra parameters with setPaymentParams and a scope
 * with setCoroutineScope. submitOrder merges those extras into the order request.
 * requestPaymentStatus then polls until the status is no longer pending or the server's retry
 * count reaches zero, and posts the elapsed time with the result. Most notify and show methods
 * post to a single event, and some events are fed by more than one method.
 */
package payments.zomato.wallet

import android.content.Context
import android.content.Intent
import android.view.Gravity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.application.zomato.partner.dining.R
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.snippets.GenericCartButton.GenericCartButtonData
import com.zomato.ui.lib.snippets.GenericCartButton.GenericCheckoutData

import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

import payments.zomato.paymentkit.basePaymentHelper.BasePaymentHelperImpl
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentResult
import payments.zomato.paymentkit.basePaymentHelper.PaymentStatus
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.models.RetryPaymentRequest
import payments.zomato.wallet.dashboard.domainComponents.WalletFetcher

class ZWalletCartPaymentHelperImpl(
    contextRef: WeakReference<Context>,
    private val fetcher: WalletFetcher,
    private val initModel: ZWalletActivity.InitModel? = null
) : BasePaymentHelperImpl(contextRef), WalletCartViewModelApi {

    /**
     * Set by setPaymentParams. It adds keys to every order request, and supplies the amount and
     * mandate flag to status queries, so it must be set before those calls.
     */
    private var extraParams: HashMap<String, String>? = null
    private var scope: CoroutineScope? = null
    /**
     * Written with postValue, so background coroutines can update the button and observers still
     * receive it on the main thread.
     */
    private val cartButtonLiveData = MutableLiveData<GenericCartButtonData>()

    // Event livedata
    private val refreshEvent = SingleLiveEvent<Void?>()
    private val intentResultEvent = SingleLiveEvent<Pair<Intent?, Int>>()
    private val successLiveEvent = SingleLiveEvent<Void>()
    private val failureEvent = SingleLiveEvent<PaymentFailureData>()
    private val paymentResultLiveEvent = SingleLiveEvent<PaymentResult>()
    private val pollingResultEvent = SingleLiveEvent<Triple<Long?, Int?, String?>>()
    private val orderPlacedEvent = SingleLiveEvent<Void>()
    private val cancelEvent = SingleLiveEvent<Void>()
    private val messageEvent = SingleLiveEvent<String?>()
    /**
     * Unlike the events around it, this is plain MutableLiveData, so it keeps the last no-CVV data
     * and replays it to an observer that attaches later.
     */
    private val noCvvEvent = MutableLiveData<NoCvvDetailsData?>()
    private val dismissLiveEvent = SingleLiveEvent<Void?>()
    private val errorMessageLiveEvent = SingleLiveEvent<String?>()

    fun updateCartButton(buttonData: GenericCartButtonData) {
        cartButtonLiveData.postValue(buttonData)
    }

    override fun getPaymentTimeoutEvent(): SingleLiveEvent<Triple<Long?, Int?, String?>> = pollingResultEvent

    override fun getPaymentFailureEvent(): SingleLiveEvent<PaymentFailureData> = failureEvent

    override fun getPaymentResultEvent(): SingleLiveEvent<PaymentResult> = paymentResultLiveEvent

    override fun getSuccessEvent(): SingleLiveEvent<Void> = successLiveEvent

    val refreshPageEvent: SingleLiveEvent<Void?>
        get() = refreshEvent
    override fun getIntentEvent(): SingleLiveEvent<Pair<Intent?, Int>> = intentResultEvent
    /**
     * notifyCancel feeds getDismissEvent, while notifyDismiss feeds dismissCartEvent.
     */
    override fun getDismissEvent(): SingleLiveEvent<Void> = cancelEvent
    /**
     * The retry event is backed by orderPlacedEvent, so notifyRetry and showOrderError both emit
     * it.
     */
    override fun getRetryEvent(): SingleLiveEvent<Void> = orderPlacedEvent
    override fun getErrorMessageEvent(): SingleLiveEvent<String?> = messageEvent

    override fun notifyFailure(data: PaymentFailureData) {
        // The page's failure view offers a retry and another method.
        failureEvent.postValue(data.copy(buttonText = data.buttonText ?: AtomicLibInit.context.getString(R.string.payments_try_again),
            tryAgainText = data.tryAgainText ?: AtomicLibInit.context.getString(R.string.payments_change_payment_method)))
    }

    override fun notifyPaymentResult(result: PaymentResult?) {
        paymentResultLiveEvent.postValue(result)
    }

    override fun getNoCvvDetails(): LiveData<NoCvvDetailsData?> = noCvvEvent

    val dismissCartEvent: SingleLiveEvent<Void?>
        get() = dismissLiveEvent
    override val cartButtonData: LiveData<GenericCartButtonData>
        get() = cartButtonLiveData

    override val selectedInstrument: PaymentInstrument?
        get() = paymentInstrument

    override val toastEvent: SingleLiveEvent<String?>
        get() = errorMessageLiveEvent

    /**
     * The same value is sent as service_type in every status query.
     */
    val serviceType: String
        get() = "ZM_RECHARGE"

    override val coroutineScope: CoroutineScope?
        get() = scope

    override fun setPaymentParams(params: HashMap<String, String>) {
        extraParams = params
    }

    /**
     * The result is the decoded place-order body. Entries from extraParams are added after the
     * call's own params, so they win on a duplicate key. For example, params amount=100 with
     * extras amount=200 sends 200.
     */
    override suspend fun submitOrder(params: HashMap<String, String>): PaymentStatus {
        val finalParams = HashMap<String, String>()
        finalParams.putAll(params)

        extraParams?.let {
            finalParams.putAll(it)
        }

        var response = fetcher.placeOrder(finalParams)
        // a forbidden response is retried once
        if (response.code() == 403) {
            response = fetcher.placeOrder(finalParams)
        }
        // An empty body becomes an IllegalArgumentException thrown to the suspending caller, never
        // a null status.
        return response.body() ?: throw IllegalArgumentException("Place order response is null")
    }

    override val sourceName: String
        get() = "ZOMATO_PAY_CART"

    override fun setCoroutineScope(scope: CoroutineScope) {
        this.scope = scope
    }

    fun notifyDismiss() {
        dismissLiveEvent.postValue(null)
    }

    override fun notifyRetry() {
        orderPlacedEvent.postValue(null)
    }

    fun notifyRefresh(refreshParams: Map<String, String>) {
        refreshEvent.postValue(null)
    }

    override fun notifyNoCvv(data: NoCvvDetailsData?) {
        noCvvEvent.postValue(data)
    }

    fun notifyCancel() {
        cancelEvent.postValue(null)
    }

    override fun launchForResult(requestCode: Int, intent: Intent) {
        intentResultEvent.postValue(Pair(intent, requestCode))
    }

    fun resetCartButton() {
        val data = GenericCartButtonData().apply {
            paymentLoading = true
            checkoutLoading = true
        }
        // The inherited current button state is replaced before posting, so later reads see the
        // loading state.
        currentCartButtonData = data
        updateCartButton(data)
    }

    /**
     * Builds a button for choosing a method: the payment section is hidden and unclickable, and
     * checkout shows the select-method title. If an instrument is already picked, its icon and
     * texts are still attached.
     */
    fun buildCartButtonData(): GenericCartButtonData {
        val data = GenericCartButtonData().apply {
            paymentInstrument?.let {
                paymentData = buildPaymentData(it)
            }

            paymentClickable = false
            paymentButtonHidden = true
            actionTextGravity = Gravity.CENTER

            checkoutData = GenericCheckoutData(
                null,
                null,
                AtomicLibInit.context.getString(R.string.payments_select_payment_method_title)
            )
        }

        // Side effect: setting ADD_PAYMENT here makes cartTitle return add_payment_method
        // afterwards, unless the instrument's status is "0".
        nextActionType = NextActionType.ADD_PAYMENT
        return data
    }

    override val cartTitle: String? get() {
        // An instrument with status "0" yields payment_error whatever the next action is.
        if (paymentInstrument?.status == "0") {
            return "payment_error"
        }

        return when (nextActionType) {
            NextActionType.ADD_PAYMENT -> "add_payment_method"
            NextActionType.CHANGE_PAYMENT -> "change_payment_method"
            NextActionType.PLACE_ORDER,
            NextActionType.SHOW_CANCEL_AND_PLACE_ORDER -> "place_order"
            else -> ListUtils2.formatString(nextActionType.name)
        }
    }

    /** The picked method as the cart button's payment section shows it. */
    fun buildPaymentData(instrument: PaymentInstrument) =
        GenericCartButton.GenericPaymentData(instrument.imageUrl, instrument.displayText, instrument.subtitle)

    fun getCartSubtitle(): String? {
        return null
    }

    fun onEmptyAction() {
        // no checkout action
    }

    override fun onRetryPayment(
        instrument: PaymentInstrument?,
        retryPaymentRequest: RetryPaymentRequest
    ) {
        // The in-progress flag is cleared first, so a new attempt can start after either branch.
        isPaymentInProgress = false
        // On the AUTOPAY page, a retry shows the server message as a toast and refreshes the page,
        // instead of running the base retry flow.
        if (initModel?.pageType == ZWalletPageType.AUTOPAY) {
            errorMessageLiveEvent.postValue(retryPaymentRequest.message)
            refreshEvent.postValue(null)
        } else {
            super.onRetryPayment(instrument, retryPaymentRequest)
        }
    }

    override fun showOrderError(response: PaymentStatus, message: String?) {
        isPaymentInProgress = false
        // The button returns to its loading state, the retry event fires, and the message is shown
        // as a toast.
        resetCartButton()
        orderPlacedEvent.postValue(null)
        errorMessageLiveEvent.postValue(message)
    }

    override suspend fun requestPaymentStatus(orderId: String?): Resource<PaymentResult>? {
        // Wall-clock time is measured around the whole polling run, including every delay between
        // fetches.
        val start = System.currentTimeMillis()

        val status = startPaymentStatusPolling(orderId)

        val time = System.currentTimeMillis() - start
        // Posts the elapsed milliseconds, the last retry count and the final resource status name.
        pollingResultEvent.postValue(Triple(time, status.second, status.first.status.name))
        return status.first
    }

    private suspend fun startPaymentStatusPolling(orderId: String?): Pair<Resource<PaymentResult>, Int?> =
        suspendCancellableCoroutine<Pair<Resource<ZWalletCartPaymentStatusResponse>, Int>> { cont ->
            val queryParams = HashMap<String, String>()
            // Every query carries the service type and order id. Amount and mandate flag are added
            // only when present in extraParams.
            queryParams["service_type"] = "ZM_RECHARGE"
            queryParams["order_id"] = orderId.toString()

            extraParams?.get("amount")?.let {
                queryParams["amount"] = it
            }

            extraParams?.get("is_mandate_transaction")?.let {
                queryParams["is_mandate_transaction"] = it
            }

            // retry count of the latest status response, shared with the callback
            val retryCount = Ref.ObjectRef<Int>()
            val poller = object : LifecycleAwarePoller<ZWalletCartPaymentStatusResponse?>() {
                override suspend fun fetchData(): ZWalletCartPaymentStatusResponse? {
                    // Copies the base params on each fetch, so retry_count never stays in the
                    // shared map.
                    val clonedQueryParams = HashMap<String, String>()
                    clonedQueryParams.putAll(queryParams)
                    retryCount.element?.let {
                        clonedQueryParams["retry_count"] = it.toString()
                    }
                    var response = fetcher.getPaymentStatus(clonedQueryParams)
                    // a forbidden response is retried once
                    if (response.code() == 403) {
                        response = fetcher.getPaymentStatus(clonedQueryParams)
                    }
                    return response.body()
                }

                // Polling continues only while the status is pending and the server reports a
                // positive retry count. For example, pending with retryCount 2 polls again and
                // sends retry_count=2. Pending with 0 or null stops.
                override fun canPoll(response: ZWalletCartPaymentStatusResponse?): Boolean {
                    retryCount.element = response?.retryCount
                    return response?.status == "pending" && (response.retryCount ?: 0) > 0
                }

                override fun getIntervalDelay(response: ZWalletCartPaymentStatusResponse?): Long? {
                    // The server's delay is read as seconds, so 5 waits 5000 ms. A missing delay
                    // gives 0 ms.
                    return TimeUnit.SECONDS.toMillis(response?.delay?.toLong() ?: 0L)
                }
            }

            // The callback gets the continuation and the shared retry count, which lets it resume
            // the coroutine when polling ends.
            poller.explicitStart(null, PaymentStatusPollCallback(cont, retryCount))
            // Cancelling the calling coroutine stops the poller, so no fetches are left running.
            cont.invokeOnCancellation { poller.stop() }
        }

    /**
     * Returns null when the order is valid, and an error message otherwise. A success with a blank
     * order id falls back to the server message or a fixed text. Any other status uses the server
     * message or the generic error string.
     */
    override fun validatePlaceOrder(response: PaymentStatus): String? {
        return when {
            response.status == "success" -> when {
                response.orderID.isNullOrBlank() -> response.message
                    ?: "Invalid order id (Null or blank)"
                else -> null // for success and valid order id, no failure message
            }

            else -> response.message ?: AtomicLibInit.context.getString(R.string.error_generic)
        }
    }
}
