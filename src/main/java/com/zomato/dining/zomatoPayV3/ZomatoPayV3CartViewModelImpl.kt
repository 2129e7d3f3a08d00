/*
 * Drives a payment cart screen: it fetches the cart through the repository, spreads each response
 * over LiveData streams and one-shot events for the UI, and routes server-defined click actions to
 * refreshes, promo flows, view switches or payment. refreshCart and refreshCartCall build request
 * params from the instrument held in PaymentSession, cancel any running fetch job and hand a
 * successful response to handleResult, which also sets up the payment SDK again. Pay taps go
 * through onPayClicked and handlePlaceOrderAction to the payment helper. isPlacingOrder blocks a
 * second order until a failure, retry, error, status or activity result clears it. Promo flows
 * store proceedActionData first, so that the chosen code can later be replayed through that
 * action.
 */
package com.zomato.dining.zomatoPayV3

import android.content.Context
import android.content.Intent
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayLoaderType
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayRefreshCartActionData
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.android.zcommons.utils.NitroOverlayProvider
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.CommonSelectedPromoModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.DiningPromoInitModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.PaymentDetails
import com.zomato.dining.diningOfferWall.commonPromoHelpers.helper.CommonPromoHelper
import com.zomato.dining.zomatoPayV3.data.ZPayV3AnimationActionData
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3HeaderData
import com.zomato.dining.zomatoPayV3.network.CartRepository
import com.zomato.dining.zomatoPayV3.payment.ZomatoPayV2PaymentView
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.ApplyPromoCodeActionData
import com.zomato.ui.lib.data.action.OpenDiningOfferWallActionData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.inputtext.ZInputTextDataType3
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputText4MiddleContainer
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payments.zomato.paymentkit.BuildConfig
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * Plain launch calls run on Dispatchers.Default within the view-model scope. The instance
 * registers itself as the payment helper's callback as soon as it is built.
 */
class ZomatoPayV3CartViewModelImpl(
    val repo: CartRepository,
    private val curator: CartCurator,
    val paymentHelper: ZomatoPayV2PaymentView,
    private val commonPromoHelper: CommonPromoHelper
) : ViewModel(), ZomatoPayV3CartViewModel, CoroutineScope {

    /**
     * Promo alert held back while the amount input is editable; onDetailPageAnimationCompleted
     * posts it and then clears it.
     */
    private var pendingDetailAction: ActionItemData? = null
    /**
     * Set from each response's extra data, and also by showPaymentView, which copies its editable
     * flag here.
     */
    private var hidePaymentButton = false
    /**
     * Null until the first response arrives; when true, setupPaymentSdk clears the session
     * instrument instead of taking the helper's.
     */
    private var isOfflineMode: Boolean? = null
    /**
     * Makes the location prompt post at most once per view-model, even if later responses ask for
     * it again.
     */
    private var hasPromptedLocation = false
    /**
     * Last amount text seen by onAmountTextChanged; identical repeats are skipped, and the value
     * goes into tracking calls and action replays.
     */
    var inputAmount: String? = null
    /**
     * Action replayed with a chosen promo code; set by showActionDialog and by the offer-wall and
     * apply-promo branches of handleClickAction.
     */
    private var proceedActionData: ActionItemData? = null
    /**
     * The latest fetch or load job; both refresh paths cancel it if it is still active before
     * starting a new one.
     */
    private var cartJob: Job? = null
    /**
     * True while an order is being placed; onPayClicked and onChangePaymentMethodClicked return
     * early while it is set.
     */
    var isPlacingOrder = false

    /**
     * Adding Dispatchers.Default replaces the scope's dispatcher but keeps its job, so coroutines
     * still end with the view-model.
     */
    override val coroutineContext: CoroutineContext =
        ViewModelCoroutineUtils.getViewModelScope(this).coroutineContext + Dispatchers.Default

    /**
     * Mirrors the helper's cart button LiveData; the !! makes construction throw if the helper has
     * none yet.
     */
    private val paymentStateLD = paymentHelper.cartButtonData!!.map { it }

    /**
     * Header data paired with the flag last passed to updateHeaderState.
     */
    private val toolbarLD = MutableLiveData<Pair<ZomatoPayV3HeaderData?, Boolean>>()
    private val inputAmountLD = MutableLiveData<InputTextDataType4>()
    private val topStickySnippetLD = MutableLiveData<SnippetResponseData>()
    private val ribbonLD = MutableLiveData<ZomatoPayV3CartPageResponse.RibbonData>()
    private val bottomButtonData = MutableLiveData<ButtonData>()
    /**
     * Keys of the items to shimmer during a refresh, posted only for the shimmer loader type.
     */
    private val loaderIndexesEvent = SingleLiveEvent<Set<String>>()
    private val locationPromptEvent = SingleLiveEvent<Void>()
    private val refreshPagesEvent = SingleLiveEvent<Boolean>()
    private val cartUpdateEvent = SingleLiveEvent<Any>()
    private val promoAppliedLD = MutableLiveData<ActionItemData>()
    private val promoInitEvent = SingleLiveEvent<DiningPromoInitModel>()
    private val overlayEvent = SingleLiveEvent<NitroOverlayData>()
    /**
     * Full-page loader; refreshCart posts true and a fetch ERROR posts false.
     */
    private val loaderVisibilityEvent = SingleLiveEvent<Boolean>()

    // Extra params sent with every cart refresh call
    val refreshParams = HashMap<String, String>()

    // Params held back until the next pay click
    private val piggybackParams = HashMap<String, String>()
    /**
     * Ensures the start-typing tracking fires only on the first amount change.
     */
    private var isFirstInput = true
    /**
     * Value returned by canFocusInput; changed only through updateInputFocusEnabled.
     */
    private var inputFocusEnabled = true
    private val successActionLD = MutableLiveData<ActionItemData>()
    /**
     * Used for the debounced refresh and for loadCart; the handler itself does nothing with the
     * exception it receives.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
    private val toastEvent = SingleLiveEvent<String>()
    private val amountEditableEvent = SingleLiveEvent<Boolean>()
    private val cartLoadingEvent = SingleLiveEvent<Boolean>()
    /**
     * The payment event streams below are taken from the helper once, at construction, and exposed
     * unchanged.
     */
    private val intentEvent = paymentHelper.getIntentEvent()
    private val paymentFailureEvent = paymentHelper.getPaymentFailureEvent()
    private val retryEvent = paymentHelper.getRetryEvent()
    private val paymentResultEvent = paymentHelper.getPaymentResultEvent()
    private val paymentProgressEvent = paymentHelper.getPaymentProgressLiveData()
    private val paymentMethodChangedEvent = paymentHelper.getPaymentMethodChangedLiveData()
    private val errorMessageEvent = paymentHelper.getErrorMessageEvent()
    private val paymentInitiatedEvent = SingleLiveEvent<Int>()
    /**
     * Curated items; handleResult always posts them with true as the second value.
     */
    private val itemsLD = MutableLiveData<Pair<List<UniversalRvData>, Boolean>>()
    private val placeOrderProgressEvent = SingleLiveEvent<DineActionProgressData>()
    private val actionEvent = SingleLiveEvent<ActionItemData>()
    private val paymentActionEvent = paymentHelper.actionEvent
    private val noCvvDetailsLD = paymentHelper.getNoCvvDetails()
    private val dismissEvent = paymentHelper.getDismissEvent()
    /**
     * Set before a refresh begins, including the debounce wait, and reset as soon as fetchCart
     * returns, whatever its status.
     */
    val refreshInProgress = AtomicBoolean(false)
    /**
     * Source of the last payment-method change; sent with the next refresh and cleared to empty by
     * handleResult.
     */
    private var paymentSource = ""
    private var paymentSubSource = ""

    /**
     * Text shown while an order is in flight. The failure, retry, error and status sources each
     * clear isPlacingOrder and post null to hide it; the method-change source only updates the
     * session and tracks.
     */
    private val placeOrderInProgressLD = MediatorLiveData<ZTextData>().apply {
        addSource(paymentFailureEvent) {
            isPlacingOrder = false
            val response = repo.getCartResponse()
            val paymentMethodType = paymentHelper.getSelectedPaymentMethodType() ?: ""
            // The cart response is read twice here; both reads return whatever the repository
            // holds at that moment.
            val amount = repo.getCartResponse()?.paymentSdkData?.amount ?: ""
            ZomatoPayTrackingHelper.trackCartPayFailure(
                "", paymentMethodType, inputAmount ?: "", amount, true, getPaymentSdkVersion(), null, null, response
            )
            postValue(null)
        }
        addSource(retryEvent) {
            isPlacingOrder = false
            postValue(null)
        }
        addSource(errorMessageEvent) {
            isPlacingOrder = false
            postValue(null)
        }
        // Success is handled by a separate observer, which receives both this view-model and the
        // mediator.
        addSource(paymentResultEvent, PaymentSuccessObserver(this@ZomatoPayV3CartViewModelImpl, this))
        addSource(paymentHelper.getPaymentStatusLiveData()) {
            isPlacingOrder = false
            postValue(null)
        }
        addSource(paymentMethodChangedEvent) {
            // Keeps the session instrument in step with the helper, so the next refresh sends the
            // newly chosen method.
            PaymentSession.getInstance()?.instrument = paymentHelper.paymentInstrument
            val trackingDataList = repo.getCartResponse()?.trackingDataList
            val paymentMethodType = paymentHelper.paymentInstrument?.paymentMethodType ?: ""
            val amount = repo.getCartResponse()?.paymentSdkData?.amount ?: ""
            ZomatoPayTrackingHelper.trackCartChangedPaymentMethod(
                "", paymentMethodType, inputAmount ?: "", amount, true, getPaymentSdkVersion(), trackingDataList
            )
        }
    }

    init {
        // Registered during construction, so helper callbacks reach this instance from the start.
        paymentHelper.registerCallback(this)
    }

    /**
     * Applies a fetched cart and posts every UI stream. The order matters: the SDK is set up
     * before shouldProceedToPay starts handlePlaceOrderAction, so payment uses the fresh
     * instrument. A failed setup throws, which skips the auto-pay, and the exception reaches the
     * caller's handler.
     */
    suspend fun handleResult(response: ZomatoPayV3CartPageResponse) {
        // Clears the request params on Main, so keys from the request just sent are not carried
        // into the next one.
        withContext(Dispatchers.Main) {
            refreshParams.clear()
        }
        paymentSubSource = ""
        paymentSource = ""
        isOfflineMode = response.isOfflineMode
        hidePaymentButton = response.extraData?.hidePaymentButton ?: false
        withContext(Dispatchers.Default) {
            inputAmountLD.postValue(response.inputAmountData)
            itemsLD.postValue(Pair(curator.curateItems(response.items), true))
        }
        response.promoAppliedSuccessAction?.let { promoAppliedLD.postValue(it) }
        (response.blockerItemData?.blockerData as? ActionItemData)?.let { blockerData ->
            handleClickAction(blockerData)
        }
        response.successActionData?.let { successActionLD.postValue(it) }
        val updateLocation = response.extraData?.updateLocation
        // Prompt only when the server asks with 1, permission is granted, GPS is on and no prompt
        // has been shown yet.
        if (updateLocation == 1 && LocationService.hasLocationPermission() &&
            LocationService.isGpsProviderEnabled && !hasPromptedLocation
        ) {
            hasPromptedLocation = true
            locationPromptEvent.postValue(null)
        }
        // Replaces the header data but keeps the current flag; a missing value counts as false.
        toolbarLD.postValue(Pair(response.toolbarData, toolbarLD.value?.second == true))
        topStickySnippetLD.postValue(response.topStickySnippetData)
        ribbonLD.postValue(response.ribbon)
        bottomButtonData.postValue(response.button)
        val toastText = response.extraData?.toast?.text
        if (!toastText.isNullOrBlank()) {
            toastEvent.postValue(toastText)
        }
        setupPaymentSdk(response.paymentSdkData)
        // The server can ask to pay right after a refresh; this takes the same path as a tap that
        // has passed any confirmation.
        if (response.shouldProceedToPay == true) {
            handlePlaceOrderAction()
        }
        curator.getOrderItemsCardData(response.items)?.clickAction
    }

    /**
     * Build-time payment SDK version, sent in refresh params and in every tracking call here.
     */
    fun getPaymentSdkVersion(): String {
        return BuildConfig.SDK_VERSION.toString()
    }

    /**
     * Saves proceedActionData for later promo callbacks and seeds the promo helper with the
     * current instrument. It then applies the voucher directly, but only when a context is given,
     * or lets the helper resolve any other action.
     */
    override fun showActionDialog(context: Context?, actionData: ActionItemData?, proceedActionData: ActionItemData?) {
        this.proceedActionData = proceedActionData
        val promoInitModel = buildPromoInitModel(null)
        commonPromoHelper.promoInitModel = promoInitModel
        if (actionData?.actionType == "apply_promo_code") {
            val applyPromoData = actionData?.actionData as? ApplyPromoCodeActionData
            if (context != null) {
                commonPromoHelper.applyPromoCode(applyPromoData?.voucherCode)
            }
        } else {
            commonPromoHelper.resolveClickAction(context, actionData, "", true, false)
        }
    }

    override fun getSuccessActionLiveData() = successActionLD

    override fun shouldHidePaymentButton(): Boolean {
        return hidePaymentButton
    }

    override fun getPlaceOrderProgressLiveData() = placeOrderProgressEvent

    override fun canFocusInput(): Boolean {
        return inputFocusEnabled
    }

    override fun getPaymentFailureEvent() = paymentFailureEvent

    /**
     * Posts only when the flag changes or no header has been posted yet; the header data comes
     * from the stored response.
     */
    override fun updateHeaderState(state: Boolean) {
        val current = toolbarLD.value
        if (current == null || state != current.second) {
            toolbarLD.postValue(Pair(repo.getCartResponse()?.toolbarData, state))
        }
    }

    /**
     * False when there is no response yet or it has no input data.
     */
    override fun isInputEditable(): Boolean {
        return repo.getCartResponse()?.inputAmountData?.isEditable == true
    }

    override fun getLoaderVisibilityLiveData() = loaderVisibilityEvent

    override fun trackBackPressed() {
        val trackingDataList = repo.getCartResponse()?.trackingDataList
        ZomatoPayTrackingHelper.trackCartBackPressed(
            inputAmount ?: "", "", true, getPaymentSdkVersion(), trackingDataList
        )
    }

    override fun getActionLiveData() = actionEvent

    override fun getInputAmountLiveData() = inputAmountLD

    override fun getPlaceOrderInProgressLiveData() = placeOrderInProgressLD

    /**
     * Ignored while an order is in progress. Collects the repo's postback, config and query
     * values, then piggyback params, which go in last and so overwrite equal keys. When a
     * confirmation or processing state is due and the response has a confirm action, that action
     * runs instead of paying.
     */
    override fun onPayClicked() {
        if (isPlacingOrder) {
            return
        }
        val params = HashMap<String, String>()
        repo.getPostbackParams()?.let { params["postback_params"] = it }
        repo.getCurrentConfig()?.let { params["current_config"] = it }
        repo.getQueryParams()?.let { params.putAll(it) }
        // piggybackParams are not cleared here, so they are also sent with later pay clicks.
        params.putAll(piggybackParams)
        paymentHelper.setExtraParams(params)
        if (paymentHelper.shouldShowPaymentConfirmation() || paymentHelper.shouldShowProcessingState()) {
            paymentInitiatedEvent.postValue(1)
            val rightButtonData = repo.getCartResponse()?.paymentSdkData?.cartButtonsData?.rightButtonData
            val paymentMethodType = paymentHelper.paymentInstrument?.paymentMethodType ?: ""
            val amount = repo.getCartResponse()?.paymentSdkData?.amount ?: ""
            ZomatoPayTrackingHelper.trackCartPayAttempt(
                paymentMethodType, inputAmount ?: "", amount, true, getPaymentSdkVersion(),
                null, null, rightButtonData, "tap"
            )
            val paymentConfirmActionItemData = repo.getCartResponse()?.extraData?.paymentConfirmActionItemData
            if (paymentConfirmActionItemData != null) {
                handleClickAction(paymentConfirmActionItemData)
                repo.getCartResponse()?.let { response ->
                    AtomicLibInit.provider?.getTracker()?.track(response, "impression")
                }
                return
            }
        }
        handlePlaceOrderAction()
    }

    override fun getCartButton(): ButtonData? {
        return repo.getCartResponse()?.button
    }

    override fun onLocationChanged(location: Location) {
        // Only one fix is wanted: the observer is removed before the refresh that follows.
        LocationService.instance.removeObserver(this)
        fetchPaymentConfirmationDialog()
    }

    /**
     * Runs refreshCartCall inside a coroutine launched in this scope.
     */
    private fun fetchPaymentConfirmationDialog() {
        launch {
            refreshCartCall()
        }
    }

    override fun getAmountEditableLiveData() = amountEditableEvent

    override fun getToolbarLiveData() = toolbarLD

    override fun trackCapsuleFocusLoss() {
        val trackingDataList = repo.getCartResponse()?.trackingDataList
        ZomatoPayTrackingHelper.trackCartCapsuleFocusLoss(
            inputAmount ?: "", "", true, getPaymentSdkVersion(), trackingDataList
        )
    }

    /**
     * Goes through showPaymentView with no animation data, so the repo's animation params come
     * from null postback params.
     */
    override fun setAmountEditable(editable: Boolean) {
        showPaymentView(null, editable)
    }

    override fun getLocationPromptLiveData() = locationPromptEvent

    /**
     * Switches between amount entry and the full view. With editable true, the pay button is
     * hidden and the stored input data becomes editable. The animation postback params are stored
     * in the repo before the flag is posted.
     */
    fun showPaymentView(animationData: ZPayV3AnimationActionData?, editable: Boolean) {
        hidePaymentButton = editable
        animationData?.shouldDisableTimer
        val inputAmountData = repo.getCartResponse()?.inputAmountData
        inputAmountData?.isEditable = editable
        repo.setAnimationParams(NetworkUtils.getParams(animationData?.postBackParams))
        amountEditableEvent.postValue(editable)
    }

    override fun getPromoInitLiveData() = promoInitEvent

    /**
     * Promo context built from the current instrument's method type and its promo type, under the
     * fixed category "DINING".
     */
    fun buildPromoInitModel(postBody: String?): DiningPromoInitModel {
        val paymentDetails = PaymentDetails(
            paymentHelper.paymentInstrument?.paymentMethodType,
            paymentHelper.paymentInstrument?.paymentMethodTypeForPromo
        )
        return DiningPromoInitModel("DINING", postBody, paymentDetails)
    }

    override fun updateInputFocusEnabled(enabled: Boolean) {
        inputFocusEnabled = enabled
    }

    /**
     * Puts any instrument chosen with the promo into the session and records the change source
     * pair for the next refresh. It then replays proceedActionData with the promo code as input
     * text.
     */
    override fun onPromoSelected(model: CommonSelectedPromoModel?) {
        if (model != null && model.paymentInstrument != null) {
            PaymentSession.getInstance()?.instrument = model.paymentInstrument
        }
        model?.paymentMethodChangeSource?.let { paymentSource = it }
        model?.paymentMethodChangeSubSource?.let { paymentSubSource = it }
        handleClickAction(proceedActionData, inputText = model?.promoCode)
    }

    override fun getDismissEvent() = dismissEvent

    /**
     * With confirmation enabled, a timed progress bar is posted once, guarded by isPlacingOrder;
     * one callback pays and the other clears the flag. Without confirmation it pays at once, first
     * showing the processing title when that state is enabled.
     */
    fun handlePlaceOrderAction() {
        if (paymentHelper.shouldShowPaymentConfirmation()) {
            if (!isPlacingOrder) {
                isPlacingOrder = true
                paymentInitiatedEvent.postValue(1)
                val confirmationData = repo.getCartResponse()?.paymentSdkData?.cartButtonsData?.confirmationData
                // Seconds to milliseconds: a time of 5 gives 5000 ms, and a missing time defaults
                // to 3000 ms.
                val totalTime = (confirmationData?.time ?: 3L) * 1000L
                val placeOrderProgressData = DineActionProgressData(
                    100,
                    0,
                    totalTime,
                    ZTextData.create(25, confirmationData?.title),
                    confirmationData?.button,
                    ColorData("green", "300"),
                    ColorData("teal", "400"),
                    { paymentHelper.makePayment() },
                    { isPlacingOrder = false }
                )
                placeOrderProgressEvent.postValue(placeOrderProgressData)
            }
        } else {
            if (paymentHelper.shouldShowProcessingState()) {
                isPlacingOrder = true
                showProcessingTitle(repo.getCartResponse()?.extraData?.processingPaymentTitle)
            }
            paymentHelper.makePayment()
        }
    }

    override fun isCartRefreshing(): Boolean {
        return refreshInProgress.get()
    }

    override fun getRefreshPagesLiveData() = refreshPagesEvent

    /**
     * Cancels any in-flight fetch. Loaders are shown only once items exist, so the first load
     * shows none. The full-page loader is posted, so this may run on any thread.
     */
    fun refreshCart(actionData: ZomatoPayRefreshCartActionData?) {
        if (cartJob?.isActive == true) {
            cartJob?.cancel()
        }
        if (actionData != null && itemsLD.value != null) {
            when (actionData.loaderType) {
                ZomatoPayLoaderType.full_page -> {
                    loaderVisibilityEvent.postValue(true)
                }
                ZomatoPayLoaderType.shimmer_right_container -> {
                    if (!NullSafeUtils.isNullOrEmpty(itemsLD.value?.first)) {
                        // An empty index set is treated like no indexes, and nothing is posted.
                        val loaderIndexes = actionData.loaderIndexes?.takeIf { it.isNotEmpty() }
                        if (loaderIndexes != null) {
                            loaderIndexesEvent.postValue(loaderIndexes)
                        }
                    }
                }
                else -> Unit
            }
        }
        // Set before the optional delay, so isCartRefreshing already reports true during the
        // debounce.
        refreshInProgress.set(true)
        paymentHelper.onCartRefresh()
        if (actionData?.shouldDebounce == 1) {
            // The delayed launch is not stored in cartJob, so a later refresh does not cancel it.
            // Each one still calls refreshCartCall, which cancels whatever fetch is active at that
            // point.
            launch(exceptionHandler) {
                delay(500L)
                refreshCartCall()
            }
        } else {
            refreshCartCall()
        }
    }

    /**
     * Three request codes are handled here. The helper then receives every result, including these
     * three.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            904 -> {
                isPlacingOrder = false
                trackRetryPayAttempt()
            }
            2929 -> {
                val extras = data?.extras
                val promoCode = extras?.getString("promocode")
                // A promo code is required; payment method extras are read only when the
                // payment_method key is present.
                if (extras != null && promoCode != null) {
                    if (extras.containsKey("payment_method")) {
                        (extras.getSerializable("payment_method") as? PaymentInstrument)?.let { instrument ->
                            PaymentSession.getInstance()?.instrument = instrument
                        }
                        extras.getString("payment_change_source")?.let { paymentSource = it }
                        extras.getString("payment_change_sub_source")?.let { paymentSubSource = it }
                    }
                    handleClickAction(proceedActionData, inputText = promoCode)
                }
            }
            3939 -> {
                val model = data?.getSerializableExtra("selected_promo_init_model") as? CommonSelectedPromoModel
                // A missing or empty promo code leaves the result unhandled here.
                if (!model?.promoCode.isNullOrEmpty()) {
                    onPromoSelected(model)
                }
            }
        }
        paymentHelper.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Adds the session instrument to refreshParams: type, id, name and SDK version every time,
     * card first six digits for a card and wallet type for a wallet, plus the source pair. Keys
     * written earlier by handleClickAction stay in the map until handleResult clears it.
     */
    fun refreshCartCall() {
        if (cartJob?.isActive == true) {
            cartJob?.cancel()
        }
        // Missing instrument values are sent as empty strings, not left out.
        refreshParams["payment_method_type"] = PaymentSession.getInstance()?.instrument?.paymentMethodType ?: ""
        refreshParams["payment_method_id"] = PaymentSession.getInstance()?.instrument?.paymentMethodId ?: ""
        refreshParams["payment_sdk_version_number"] = getPaymentSdkVersion()
        (PaymentSession.getInstance()?.instrument?.defaultObject as? ZCard)?.firstSixDigits?.let {
            refreshParams["card_first_six_digits"] = it
        }
        (PaymentSession.getInstance()?.instrument?.defaultObject as? ZWallet)?.type?.let {
            refreshParams["wallet_type"] = it
        }
        refreshParams["payment_source"] = paymentSource
        refreshParams["payment_subsource"] = paymentSubSource
        refreshParams["payment_method_name"] = PaymentSession.getInstance()?.instrument?.displayText ?: ""
        // Thrown exceptions, including a failed SDK setup inside handleResult, only hide the cart
        // loading state; they do not show the overlay or hide the full-page loader.
        val refreshExceptionHandler = CoroutineExceptionHandler { _, _ ->
            cartLoadingEvent.postValue(false)
        }
        cartJob = launch(refreshExceptionHandler + Dispatchers.IO) {
            // Animation postback params from the amount view's bottom action are merged last and
            // overwrite equal keys.
            val animationData = inputAmountLD.value?.bottomContainer?.bottomClickAction?.actionData
                as? ZPayV3AnimationActionData
            refreshParams.putAll(NetworkUtils.getParams(animationData?.postBackParams))
            cartLoadingEvent.postValue(true)
            val resource = repo.fetchCart(refreshParams)
            // Reset before the result is applied, so isCartRefreshing is already false while
            // handleResult runs.
            refreshInProgress.set(false)
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    val response = resource.data
                    if (response != null) {
                        handleResult(response)
                    }
                    cartLoadingEvent.postValue(false)
                }
                Resource.Status.ERROR -> {
                    // The error overlay's retry goes through a handler bound to this view-model.
                    overlayEvent.postValue(NitroOverlayProvider.getErrorOverlayData(RefreshCartExceptionHandler(this@ZomatoPayV3CartViewModelImpl)))
                    loaderVisibilityEvent.postValue(false)
                    cartLoadingEvent.postValue(false)
                }
                else -> Unit
            }
        }
    }

    /**
     * Sends the given map with refreshParams (LoadCartBlock); a failed fetch shows the page's
     * retry overlay.
     */
    override fun loadCart(map: HashMap<String, String>) {
        // Stored as cartJob, so the next refresh cancels it if it is still running.
        cartJob = launch(exceptionHandler + Dispatchers.IO) {
            LoadCartBlock(map, this@ZomatoPayV3CartViewModelImpl).invoke()
        }
    }

    /**
     * Returns early when the feed communicator reports the SDK as disabled or no data is given.
     * Otherwise it stores the data in the session, initialises the helper, resets any session-held
     * state and sets the session instrument, or none in offline mode. The failure exception comes
     * only after these session changes.
     */
    suspend fun setupPaymentSdk(paymentSdkData: GenericPaymentSdkData?) {
        if (!FeedCommunicatorHolder.communicator.isPaymentsSdkEnabled() || paymentSdkData == null) {
            return
        }
        PaymentSession.getInstance()?.sdkData = paymentSdkData
        val isSetupSuccessful = paymentHelper.initPaymentSdk(paymentSdkData)
        // When a session exists, the helper's payment state is reset and the session drops its
        // helper reference.
        PaymentSession.getInstance()?.let { session ->
            paymentHelper.resetPaymentState()
            session.paymentHelper = null
        }
        if (isOfflineMode == true) {
            PaymentSession.getInstance()?.instrument = null
        } else {
            PaymentSession.getInstance()?.instrument = paymentHelper.paymentInstrument
        }
        if (!isSetupSuccessful) {
            throw Exception("Payment sdk setup failed")
        }
    }

    /**
     * Posts into the in-progress stream, which the payment outcome sources later clear with null.
     */
    fun showProcessingTitle(title: TextData?) {
        placeOrderInProgressLD.postValue(ZTextData.create(25, title))
        paymentInitiatedEvent.postValue(1)
    }

    override fun getCartLoadingLiveData() = cartLoadingEvent

    override fun getPaymentStateLiveData() = paymentStateLD

    fun trackRetryPayAttempt() {
        val trackingDataList = repo.getCartResponse()?.trackingDataList
        val paymentMethodType = paymentHelper.paymentInstrument?.paymentMethodType ?: ""
        val amount = repo.getCartResponse()?.paymentSdkData?.amount ?: ""
        ZomatoPayTrackingHelper.trackCartRetryPayAttempt(
            "", paymentMethodType, inputAmount ?: "", amount, true, getPaymentSdkVersion(), trackingDataList
        )
    }

    override fun getBottomButtonLD(): LiveData<ButtonData> {
        return bottomButtonData
    }

    /**
     * Ignored while an order is in flight, so the instrument cannot change mid-payment.
     */
    override fun onChangePaymentMethodClicked() {
        if (isPlacingOrder) {
            return
        }
        paymentHelper.changePaymentMethod()
    }

    override fun getLoaderIndexesLiveData() = loaderIndexesEvent

    override fun getTopStickySnippetLiveData() = topStickySnippetLD

    override fun getToastLiveData() = toastEvent

    override fun getPromoAppliedLiveData() = promoAppliedLD

    override fun getItemsLiveData() = itemsLD

    override fun getRibbonLiveData() = ribbonLD

    override fun getPaymentInitiatedLiveData() = paymentInitiatedEvent

    /**
     * Dispatches on actionType. Each handled type returns early; any other type, or a null action,
     * is posted to actionEvent for the UI.
     */
    override fun handleClickAction(
        actionItemData: ActionItemData?,
        proceedActionData: ActionItemData?,
        inputText: String?
    ) {
        when (actionItemData?.actionType) {
            "refresh_pages" -> {
                refreshPagesEvent.postValue(true)
                // Alongside the page refresh event, the feed communicator is asked to refresh.
                FeedCommunicatorHolder.communicator.refresh()
                return
            }
            "open_dining_offer_wall" -> {
                val offerWallData = actionItemData?.actionData as? OpenDiningOfferWallActionData
                // Stores proceedActionData, which may be null, then asks the UI to open the offer
                // wall with its post body.
                this.proceedActionData = proceedActionData
                promoInitEvent.postValue(buildPromoInitModel(offerWallData?.postBody))
                return
            }
            "payment_confirmed" -> {
                // Sent once the user confirms; starts placing the order.
                handlePlaceOrderAction()
                return
            }
            "show_zpay_full_page_view" -> {
                // Shows the full view as not editable. If a refresh is running and the input has
                // its own action, that action is replayed with the last typed amount, which can
                // restart the refresh.
                showPaymentView(actionItemData?.actionData as? ZPayV3AnimationActionData, false)
                repo.getCartResponse()?.inputAmountData?.middleContainer?.inputData?.let { inputData ->
                    if (isCartRefreshing() && inputData.clickAction != null) {
                        handleClickAction(inputData.clickAction, inputText = inputAmount)
                    }
                }
                return
            }
            "custom_alert" -> {
                val alertData = actionItemData?.actionData as? AlertData
                // Promo alerts wait in pendingDetailAction while the input is editable; all other
                // alerts post immediately.
                if (alertData?.type == "promo") {
                    if (isInputEditable()) {
                        pendingDetailAction = actionItemData
                        return
                    }
                    actionEvent.postValue(actionItemData)
                    return
                }
                actionEvent.postValue(actionItemData)
                return
            }
            "gdp_refresh_cart" -> {
                val refreshData = actionItemData?.actionData as? ZomatoPayRefreshCartActionData
                val formKey = refreshData?.formKey
                // The value falls back to inputText, then to empty. For example, a key with no
                // formValue and input "250" stores "250".
                val formValue = refreshData?.formValue ?: inputText
                if (formKey != null && !formKey.isBlank()) {
                    refreshParams[formKey] = formValue ?: ""
                }
                // With piggyBackRequest 1, the same pair is also kept for the next pay click and
                // no refresh starts; refreshParams has still been updated.
                if (refreshData?.piggyBackRequest == 1) {
                    val piggybackKey = refreshData?.formKey
                    val piggybackValue = refreshData?.formValue ?: inputText
                    if (piggybackKey != null && !piggybackKey.isBlank()) {
                        piggybackParams[piggybackKey] = piggybackValue ?: ""
                    }
                    return
                }
                refreshCart(refreshData)
                return
            }
            "show_zpay_input_amount_view" -> {
                // Same as the full-view branch, but it switches to amount entry with editing
                // enabled.
                showPaymentView(actionItemData?.actionData as? ZPayV3AnimationActionData, true)
                repo.getCartResponse()?.inputAmountData?.middleContainer?.inputData?.let { inputData ->
                    if (isCartRefreshing() && inputData.clickAction != null) {
                        handleClickAction(inputData.clickAction, inputText = inputAmount)
                    }
                }
                return
            }
            "apply_promo_code" -> {
                // Same flow as showActionDialog's voucher path, but here no context check applies.
                this.proceedActionData = proceedActionData
                val promoInitModel = buildPromoInitModel(null)
                commonPromoHelper.promoInitModel = promoInitModel
                val applyPromoData = actionItemData?.actionData as? ApplyPromoCodeActionData
                commonPromoHelper.applyPromoCode(applyPromoData?.voucherCode)
                return
            }
        }
        actionEvent.postValue(actionItemData)
    }

    /**
     * Posts the promo alert held back by the custom_alert branch, once, and then forgets it.
     */
    override fun onDetailPageAnimationCompleted() {
        val action = pendingDetailAction
        if (action != null) {
            actionEvent.postValue(action)
            pendingDetailAction = null
        }
    }

    override fun getIntentEvent() = intentEvent

    override fun getOverlayLiveData() = overlayEvent

    /**
     * Shows the processing title and tracks the retry before the helper retries.
     */
    override fun retryPayment() {
        showProcessingTitle(repo.getCartResponse()?.extraData?.processingPaymentTitle)
        trackRetryPayAttempt()
        paymentHelper.retryPayment()
    }

    override fun onLocationError(message: String?) {
        // Only stops observing; unlike onLocationChanged, no refresh follows.
        LocationService.instance.removeObserver(this)
    }

    override fun getNoCvvDetails() = noCvvDetailsLD

    override fun getPaymentActionLiveData() = paymentActionEvent

    override fun getRibbonData(): ZomatoPayV3CartPageResponse.RibbonData? {
        return repo.getCartResponse()?.ribbon
    }

    /**
     * Accepts two input types; unchanged text returns before any action or tracking. Type 3 always
     * passes its click action, while type 4 runs its action only when present. Any other data type
     * only reaches the first-input tracking.
     */
    override fun onAmountTextChanged(data: FormFieldData?) {
        if (data is ZInputTextDataType3) {
            if (inputAmount == data.text?.text) {
                return
            }
            inputAmount = data.text?.text
            handleClickAction(data.clickAction, inputText = data.text?.text)
        } else if (data is InputText4MiddleContainer) {
            if (inputAmount == data.inputData?.text) {
                return
            }
            inputAmount = data.inputData?.text
            data.inputData?.clickAction?.let { clickAction ->
                handleClickAction(clickAction, inputText = data.inputData?.text)
            }
        }
        if (isFirstInput) {
            isFirstInput = false
            val response = repo.getCartResponse()
            ZomatoPayTrackingHelper.trackCartCapsuleStartTyping(
                inputAmount ?: "", "", true, getPaymentSdkVersion(), response
            )
        }
    }

    /**
     * Consumes back only in the non-editable view, when the bottom button has an action and cart
     * loading is known to be false. Before any fetch the value is null and does not count. It then
     * tracks the click, runs the action and returns true.
     */
    override fun consumeBackPress(): Boolean {
        val inputAmountData = repo.getCartResponse()?.inputAmountData
        if (inputAmountData != null && inputAmountData.isEditable == false) {
            val clickAction = inputAmountData.bottomContainer?.button?.clickAction
            if (clickAction != null && cartLoadingEvent.value == false) {
                AtomicLibInit.provider?.getTracker()?.trackClick(inputAmountData.bottomContainer?.button)
                handleClickAction(inputAmountData.bottomContainer?.button?.clickAction)
                return true
            }
        }
        return false
    }

    override fun getPaymentResultEvent() = paymentResultEvent

    override fun getErrorMessageEvent() = errorMessageEvent

    override fun getRetryEvent() = retryEvent

    override fun getPaymentMethodChangedLiveData() = paymentMethodChangedEvent

    override fun getSuccessEvent() = paymentHelper.getSuccessEvent()

    override fun getPaymentTimeoutEvent() = paymentHelper.getPaymentTimeoutEvent()

    class Factory(
        private val repo: CartRepository,
        private val curator: CartCurator,
        private val paymentHelper: ZomatoPayV2PaymentView,
        private val commonPromoHelper: CommonPromoHelper
    ) : ViewModelProvider.Factory {

        // The cast is unchecked: whatever class is requested, this view-model is returned.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ZomatoPayV3CartViewModelImpl(repo, curator, paymentHelper, commonPromoHelper) as T
        }
    }
}
