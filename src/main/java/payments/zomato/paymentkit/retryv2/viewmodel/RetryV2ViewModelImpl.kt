/*
 * Backs a retry payment bottom sheet: it builds a form request from the init model, the fallback
 * consent and SDK settings, fetches the page on an IO thread, and publishes items, colours and
 * bottom container through LiveData on the main thread. Failures from the fetch are logged as flow
 * events and end in a failure state with both loaders hidden. Taps on page elements reach
 * handleClickAction, which either emits a navigation bundle itself or passes the action on to the
 * observer through clickActionEvent. State shared across calls is the last response, the active
 * fetch job and the nullable consent flag, which the page data, checkbox taps and setters all
 * write and later requests read.
 */
package payments.zomato.paymentkit.retryv2.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.partner.dining.R
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.EventName
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.FlowState
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.SuggestedFlowType
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.snippets.GenericCartButton
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import org.json.JSONArray
import payments.zomato.paymentkit.common.AddCardView
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.paymentdetails.OpenSelectPaymentsPageData
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest
import payments.zomato.paymentkit.retryv2.data.CheckoutButtonData
import payments.zomato.paymentkit.retryv2.data.RetrySheetBottomContainer
import payments.zomato.paymentkit.retryv2.data.RetryV2InitModel
import payments.zomato.paymentkit.retryv2.data.RetryV2Response
import payments.zomato.paymentkit.retryv2.data.RetryV2ResponseWrapper

/**
 * Acts as its own CoroutineScope, so every bare launch uses coroutineContext. initModel may be
 * null; every value read from it is then null, and the matching form fields and tracking values
 * are left empty.
 */
class RetryV2ViewModelImpl(
    private val fetcher: RetryV2Fetcher,
    private val initModel: RetryV2InitModel?
) : ViewModel(), RetryV2ViewModel, CoroutineScope {

    /**
     * Joins the viewModelScope job with Dispatchers.Default, so coroutines started here are
     * cancelled when the ViewModel is cleared and run off the main thread unless a dispatcher is
     * given.
     */
    override val coroutineContext: CoroutineContext = viewModelScope.coroutineContext + Dispatchers.Default

    /**
     * Holds the latest page fetch; fetchPageData cancels it while it is still active, so a new
     * fetch replaces one that is in flight.
     */
    private var job: Job? = null
    /**
     * Last response applied by handlePageData; the tap and dismiss tracking calls read it and do
     * nothing while it is null.
     */
    private var response: RetryV2Response? = null
    /**
     * Null means the consent is unknown, and it is then left out of requests and not posted; it is
     * set from the page's ImageTextCheckBox3Data, onCheckBoxChanged or setFallbackConsent.
     */
    private var fallbackPaymentConsent: Boolean? = null

    private val pageItems = MutableLiveData<List<UniversalRvData>>()
    /**
     * These SingleLiveEvent fields carry one-shot values for the refresh loader, background colour
     * and bottom container, while the MutableLiveData fields below keep their last value as state.
     */
    private val loadingVisibilityEvent = SingleLiveEvent<Boolean>()
    private val pageBgColor = SingleLiveEvent<ColorData>()
    private val bottomContainer = SingleLiveEvent<RetrySheetBottomContainer>()

    /**
     * loaderVisible and pageLoading drive the full-page loader of a first load; refreshes use
     * loadingVisibilityEvent instead.
     */
    private val loaderVisible = MutableLiveData<Boolean>()
    private val pageLoading = MutableLiveData<Boolean>()
    private val toolbarTitle = MutableLiveData<String?>()
    private val paymentOptionsResult = MutableLiveData<PaymentOptionsUtils.ResultData?>()
    private val navigationBundle = MutableLiveData<Bundle?>()
    private val resultIntent = MutableLiveData<Intent?>()
    private val bottomSheetHeightRatio = SingleLiveEvent<Double?>()

    /**
     * Receives every click action that handleClickAction does not handle itself.
     */
    private val clickActionEvent = MutableLiveData<ActionItemData?>()
    /**
     * Set to Unit when handleClickActionOrRefresh gets no action, which asks the observer to
     * reload.
     */
    private val refreshRequest = MutableLiveData<Unit?>()

    /**
     * Installed on every page fetch; it holds this instance so that a failure can log a flow event
     * and switch the page to its failure state.
     */
    private val exceptionHandler = ViewModelExceptionHandler(this)

    /**
     * Cancellation is skipped because fetchPageData cancels an active job on purpose. Any other
     * failure is tracked, logged as an API-failed flow event with its message, stack trace and
     * class name, and then turned into the failure state.
     */
    private class ViewModelExceptionHandler(private val impl: RetryV2ViewModelImpl) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {

            if (exception !is CancellationException) {
                PaymentsSdk.paymentsTracker?.let {
                    ZcommonsUtils.trackException(it, Exception(exception), null)
                }
                impl.logFlowEvent(
                    FlowState.FLOW_STATE_API_FAILED,
                    "inside CoroutineExceptionHandler",
                    null,
                    exception.message,
                    Log.getStackTraceString(exception),
                    exception.javaClass.canonicalName
                )
                // The handler can run on a background thread, so the UI change is sent to
                // Dispatchers.Main, where LiveData.value may be set.
                impl.launch(Dispatchers.Main) { impl.showFailureState() }
            }
        }
    }

    private val trackingExceptionHandler = TrackingExceptionHandler()

    /**
     * Only tracks non-cancellation failures and leaves the UI alone; it is used by
     * sendFallbackPaymentConsent, whose coroutine runs outside this ViewModel's scope.
     */
    private class TrackingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception !is CancellationException) {
                PaymentsSdk.paymentsTracker?.let {
                    ZcommonsUtils.trackException(it, Exception(exception), null)
                }
            }
        }
    }

    /**
     * Hides both loaders but sets pageLoading to true, so observers of pageLoading still see the
     * page as not loaded. It sets LiveData.value directly and must therefore run on the main
     * thread.
     */
    private fun showFailureState() {
        pageLoading.value = true
        loadingVisibilityEvent.value = false
        loaderVisible.value = false
    }

    /**
     * Reports one step of the retry bottom sheet flow. The ids, track id and fallback flag are
     * read from initModel on each call, so values replaced by updatePaymentData appear in later
     * events.
     */
    private fun logFlowEvent(
        updatedState: FlowState,
        failedEvent: String? = null,
        responseCode: Int? = null,
        errorMessage: String? = null,
        stackTrace: String? = null,
        exceptionType: String? = null
    ) {
        val orderId = initModel?.orderId
        val trackId = initModel?.trackId
        // The trigger source is the fixed path of the endpoint this ViewModel requests.
        val updatedSource: String? = "v2/sdk/get_retry_payment_methods"
        val isFallback = initModel?.isFallbackPaymentMethod
        val transactionId = initModel?.paymentInstrument?.paymentMethodId
        val transactionSubType = initModel?.paymentInstrument?.paymentMethodType
        val transactionType = ReviewsFeedUtils.parsePaymentMethodType(transactionSubType)
        val eventName = EventName.EVENT_RETRY_BOTTOMSHEET_FLOW

        // 'retry_payment' and 'suggested_payments_options' map to their own enum values; any other
        // string, or a null flowType, gives UNSPECIFIED.
        val suggestedFlowType = initModel?.flowType?.let { flowTypeVal ->
            when (flowTypeVal) {
                "retry_payment" -> SuggestedFlowType.SUGGESTED_FLOW_TYPE_RETRY_PAYMENTS
                "suggested_payments_options" -> SuggestedFlowType.SUGGESTED_FLOW_TYPE_SUGGESTED_PAYMENTS_OPTIONS
                else -> SuggestedFlowType.SUGGESTED_FLOW_TYPE_UNSPECIFIED
            }
        } ?: SuggestedFlowType.SUGGESTED_FLOW_TYPE_UNSPECIFIED

        ReviewsFeedUtils.trackOrderTransaction(
            eventName = eventName,
            flowState = updatedState,
            paymentMethodType = transactionType,
            paymentMethodId = transactionId,
            suggestedFlowType = suggestedFlowType,
            orderId = orderId,
            trackId = trackId,
            triggerSource = updatedSource,
            responseCode = responseCode,
            failureReason = errorMessage,
            failureExceptionStacktrace = stackTrace,
            failureExceptionType = exceptionType,
            executionFlowInfo = failedEvent,
            isFallbackPaymentMethod = isFallback
        )
    }

    /**
     * Emits a bundle when handleClickAction sees open_select_payment_methods; the observer opens
     * the select page with it.
     */
    override fun getNavigationBundle(): MutableLiveData<Bundle?> {
        return navigationBundle
    }

    override fun getPageLoading(): LiveData<Boolean> = pageLoading

    override fun getBottomContainer(): LiveData<RetrySheetBottomContainer> {
        return bottomContainer
    }

    override fun getBottomSheetHeightRatio(): SingleLiveEvent<Double?> = bottomSheetHeightRatio

    /**
     * Copies the current consent into the returned intent under is_fallback_payment_method, the
     * same key that requests use.
     */
    override fun addFallbackConsentToIntent(intentToReturn: Intent) {
        intentToReturn.putExtra("is_fallback_payment_method", fallbackPaymentConsent)
    }

    override fun getLoaderVisible(): LiveData<Boolean> = loaderVisible

    override fun getLoadingVisibilityEvent(): SingleLiveEvent<Boolean> {
        return loadingVisibilityEvent
    }

    override fun getPageItems(): MutableLiveData<List<UniversalRvData>> {
        return pageItems
    }

    override fun getPageBgColor(): SingleLiveEvent<ColorData> {
        return pageBgColor
    }

    override fun getToolbarTitle(): LiveData<String?> {
        return toolbarTitle
    }

    override fun getPaymentOptionsResult(): MutableLiveData<PaymentOptionsUtils.ResultData?> {
        return paymentOptionsResult
    }

    // Result of the select payment methods page, handed back to the caller.
    override fun getResultIntent(): MutableLiveData<Intent?> = resultIntent

    /**
     * Must be called on the main thread because it sets LiveData.value. A refresh shows only the
     * refresh loader and keeps the current items, while a first load shows the full-page loader;
     * the result reaches the UI through handlePageData or showFailureState.
     */
    override fun fetchPageData(isRefresh: Boolean) {
        job?.let {
            if (it.isActive) {
                it.cancel()
            }
        }

        if (isRefresh) {
            loadingVisibilityEvent.value = true
        } else {
            loaderVisible.value = true
            pageLoading.value = true
        }

        // exceptionHandler is put into this coroutine's context, so exceptions thrown by
        // requestPage, including ones from fetcher, go to the logging and failure path.
        job = launch(exceptionHandler) {
            withContext(Dispatchers.IO) {
                requestPage()
            }
        }
    }

    /**
     * Runs on IO. It fills a form body, posts it with initModel's header map, and switches to the
     * main thread to apply the outcome. The fields added directly are wrapped in let, so null
     * values are skipped.
     */
    private suspend fun requestPage() {
        val paymentMethodRequest = this@RetryV2ViewModelImpl.initModel?.paymentMethodRequest
        val currentPaymentMethodId = this@RetryV2ViewModelImpl.initModel?.paymentInstrument
        val flowType = this@RetryV2ViewModelImpl.initModel?.flowType
        val orderId = this@RetryV2ViewModelImpl.initModel?.orderId
        val isFallbackPaymentMethod = this@RetryV2ViewModelImpl.initModel?.isFallbackPaymentMethod
        // Consent is read once here; a change made while this request is in flight only goes out
        // with the next fetch.
        val codConsentCheckbox = fallbackPaymentConsent
        // handlePageData overwrites sessionId with the response's retryPageType, so the next fetch
        // sends back the value the server returned last.
        val retryPageType = PaymentsSdk.sessionId

        val requestBodyBuilder = FormBody.Builder()

        HandlerRegistry.addFormFieldIfPresent(
            requestBodyBuilder,
            "phone",
            paymentMethodRequest?.phone
        )
        HandlerRegistry.addFormFieldIfPresent(
            requestBodyBuilder,
            "online_payments_flag",
            paymentMethodRequest?.onlinePaymentsFlag
        )
        HandlerRegistry.addFormFieldIfPresent(
            requestBodyBuilder,
            "amount",
            paymentMethodRequest?.amount
        )
        HandlerRegistry.addFormFieldIfPresent(
            requestBodyBuilder,
            "price",
            paymentMethodRequest?.price
        )
        HandlerRegistry.addFormFieldIfPresent(
            requestBodyBuilder,
            "credits_used",
            paymentMethodRequest?.creditsUsed
        )
        HandlerRegistry.addFormFieldIfPresent(
            requestBodyBuilder,
            "additional_params",
            paymentMethodRequest?.additionalParams
        )
        HandlerRegistry.addFormFieldIfPresent(
            requestBodyBuilder,
            "subscription_support",
            paymentMethodRequest?.subscriptionSupport
        )
        HandlerRegistry.addFormFieldIfPresent(
            requestBodyBuilder,
            "user_data",
            paymentMethodRequest?.userData
        )
        HandlerRegistry.addFormFieldIfPresent(
            requestBodyBuilder,
            "email",
            paymentMethodRequest?.email
        )
        HandlerRegistry.addFormFieldIfPresent(
            requestBodyBuilder,
            "city_id",
            paymentMethodRequest?.cityId
        )
        // Sent only when the list is non-empty, serialised as one JSON array string; for example,
        // two features become a single field holding a two-element array.
        paymentMethodRequest?.businessS2SFeatures?.takeIf { it.isNotEmpty() }?.let { s2sFeatures ->
            HandlerRegistry.addFormFieldIfPresent(
                requestBodyBuilder,
                "business_s2s_features",
                JSONArray(s2sFeatures).toString()
            )
        }

        // Id and type come from paymentInstrument, which updatePaymentData may replace before a
        // refresh.
        currentPaymentMethodId?.paymentMethodId?.let {
            requestBodyBuilder.add(
                "current_payment_method_id",
                it
            )
        }
        currentPaymentMethodId?.paymentMethodType?.let {
            requestBodyBuilder.add(
                "current_payment_method_type",
                it
            )
        }
        // Booleans go out as the text 'true' or 'false'.
        isFallbackPaymentMethod?.let {
            requestBodyBuilder.add(
                "is_fallback_payment_method",
                it.toString()
            )
        }
        codConsentCheckbox?.let {
            requestBodyBuilder.add(
                "cod_consent_checkbox",
                it.toString()
            )
        }
        retryPageType?.let {
            requestBodyBuilder.add(
                "retry_page_type",
                it
            )
        }
        flowType?.let {
            requestBodyBuilder.add(
                "flow_type",
                it
            )
        }
        orderId?.let {
            requestBodyBuilder.add(
                "order_id",
                it
            )
        }

        // When set, the SDK debugMode flag is sent under new_retry_payments_page_flow.
        PaymentsSdk.debugMode?.let {
            requestBodyBuilder.add(
                "new_retry_payments_page_flow",
                it.toString()
            )
        }

        paymentMethodRequest?.applyZomatoBalanceData?.let {
            requestBodyBuilder.add(
                "zomato_balance_data",
                it
            )
        }

        val body = requestBodyBuilder.build()
        val response = fetcher.fetchPageResponse(body, this@RetryV2ViewModelImpl.initModel?.headerMap)

        // A non-2xx code and a missing body both count as failure: the code is logged, the failure
        // state is shown, and the current items stay as they were.
        if (!response.isSuccessful || response.body() == null) {
            logFlowEvent(
                FlowState.FLOW_STATE_API_COMPLETED,
                failedEvent = "Either response body is null or response code is not in range of 200-300",
                responseCode = response.code()
            )
            withContext(Dispatchers.Main) {
                showFailureState()
            }
            return
        }

        logFlowEvent(FlowState.FLOW_STATE_API_COMPLETED, responseCode = response.code())
        val data = response.body()

        // handlePageData sets LiveData values, so it has to run on the main thread.
        withContext(Dispatchers.Main) {
            handlePageData(data)
        }
    }

    /**
     * Applies a wrapper with a non-null response: it stores the response, hides the loaders,
     * prepares and publishes the items, and then fires the follow-ups. A null wrapper or a null
     * response is logged and ends in the failure state.
     */
    private fun handlePageData(data: RetryV2ResponseWrapper?) {
        data?.response?.let { response: RetryV2Response ->
            logFlowEvent(FlowState.FLOW_STATE_STATUS_UNSPECIFIED, failedEvent = "response is non null")
            this.response = response
            bottomContainer.value = response.bottomContainer
            loadingVisibilityEvent.value = false
            pageLoading.value = false

            val itemList = AddCardView.buildItemList(response.items)

            // A PaymentSnippetType1Data that is directly followed by a CheckBoxModel loses its
            // bottom padding; for items [payment, checkbox, separator] only index 0 is marked.
            // Every SnippetConfigSeparatorType gets femto spacing on all four sides.
            for (i in 0..itemList.size) {
                val item = itemList.getOrNull(i)
                if (item is PaymentSnippetType1Data) {
                    if (itemList.size > i + 1 && NullSafeUtils.getOrNull(i + 1, itemList) is CheckBoxModel) {
                        item.shouldNotApplyBottomPadding = true
                    }
                }
                if (item is SnippetConfigSeparatorType) {
                    item.spacingConfiguration = object : SpacingConfiguration {

                        override fun getLeftSpacing(): Int {
                            return ResourceUtils.getDimensionPixelSize3(R.dimen.sushi_spacing_femto)
                        }

                        override fun getRightSpacing(): Int {
                            return ResourceUtils.getDimensionPixelSize3(R.dimen.sushi_spacing_femto)
                        }

                        override fun getTopSpacing(): Int {
                            return ResourceUtils.getDimensionPixelSize3(R.dimen.sushi_spacing_femto)
                        }

                        override fun getBottomSpacing(): Int {
                            return ResourceUtils.getDimensionPixelSize3(R.dimen.sushi_spacing_femto)
                        }
                    }
                }
            }

            // Each ImageTextCheckBox3Data wraps its content, gets femto top and bottom margins,
            // and passes its checked state to the consent. With several such items the last one
            // wins, and a null checkBoxData sets the consent back to null.
            itemList.forEach { item ->
                if (item is ImageTextCheckBox3Data) {
                    item.shouldTitleSubtitleLayoutWrapContent = true
                    item.layoutConfigData = LayoutConfigData(
                        marginTopResId = R.dimen.sushi_spacing_femto,
                        marginBottomResId = R.dimen.sushi_spacing_femto
                    )

                    fallbackPaymentConsent = item.checkBoxData?.isChecked
                }
            }

            // Published after the items have been changed, so observers only ever see the prepared
            // list.
            pageItems.value = itemList

            // A null colour leaves the previous background as it is.
            response.pageBgColorData?.let { colorData: ColorData? ->
                pageBgColor.value = colorData
            }

            PaymentsSdk.sessionId = response.retryPageType

            // The page load action goes through the same routing as a tap, so an
            // open_select_payment_methods action opens that page right after loading; a null
            // action does nothing.
            handleClickAction(response.pageLoadAction)

            bottomSheetHeightRatio.value = response.bottomSheetHeightRatio

            AtomicLibInit.provider?.getTrackingProvider()?.trackEvent(response, "impression")

            // Returning Unit keeps the let result non-null, so the run fallback runs only when
            // data or its response is null and not when the tracking call returns null.
            Unit
        } ?: run {
            logFlowEvent(FlowState.FLOW_STATE_STATUS_UNSPECIFIED, failedEvent = "response is null")
            showFailureState()
        }
    }

    override fun onPageOpened() {
        logFlowEvent(FlowState.FLOW_STATE_PAGE_OPENED)
    }

    override fun onZCheckBoxType3SnippetClicked(data: ActionItemData?) {

    }

    override fun onZCheckBoxType3BottomButtonClicked(data: ActionItemData?) {

    }

    override fun getResolveClickAction(): LiveData<ActionItemData?> {
        return clickActionEvent
    }

    override fun logAndPrintException(e: Exception) {
    }

    /**
     * Only tracks a tap on the stored response's left checkout button; nothing happens before a
     * response has loaded.
     */
    override fun onLeftButtonTapped() {
        response?.bottomContainer?.checkoutButton?.leftButtonData?.let {
            AtomicLibInit.provider?.getTrackingProvider()?.trackEvent(it, "tap")
        }
    }

    /**
     * Same as the left button, for the right checkout button.
     */
    override fun onRightButtonTapped() {
        response?.bottomContainer?.checkoutButton?.rightButtonData?.let {
            AtomicLibInit.provider?.getTrackingProvider()?.trackEvent(it, "tap")
        }
    }

    override fun getRefreshRequest(): MutableLiveData<Unit?> = refreshRequest

    // Without an action, the page is asked to refresh instead.
    override fun handleClickActionOrRefresh(data: ActionItemData?) {
        data?.let { handleClickAction(it) } ?: run {
            refreshRequest.value = Unit
        }
    }

    /**
     * The checkbox's own action comes first, then the item's action; a refresh_pages checkbox
     * action also shows the refresh loader before it is routed. With no action at all,
     * handleClickAction gets null and does nothing.
     */
    override fun onCheckBox3Tapped(isOn: Boolean, data: ImageTextCheckBox3Data?) {
        var clickAction: ActionItemData? = null
        if (data?.checkBoxData?.clickAction?.actionType == "refresh_pages") {
            loadingVisibilityEvent.value = true
            clickAction = data.checkBoxData?.clickAction
        } else if (data?.checkBoxData?.clickAction != null) {
            clickAction = data.checkBoxData?.clickAction
        } else if (data?.clickAction != null) {
            clickAction = data.clickAction
        }
        handleClickAction(clickAction)
    }

    /**
     * Left button fields fill the payment data and right button fields fill the checkout data.
     * With null input every field is null, but a non-null button object is still returned.
     */
    override fun toGenericCartButtonData(data: CheckoutButtonData?): GenericCartButton.GenericCartButtonData {
        val cartButtonData = GenericCartButton.GenericCartButtonData()

        cartButtonData.paymentData = GenericCartButton.GenericPaymentData(
            data?.leftButtonData?.imageData?.url,
            data?.leftButtonData?.title?.text,
            data?.leftButtonData?.leftSubtitle1?.text,
            data?.leftButtonData?.leftSubtitle2?.text,
            data?.leftButtonData?.rightSubtitle2?.text,
            data?.leftButtonData?.rightSubtitle2Color
        )
        cartButtonData.checkoutData = GenericCartButton.GenericCheckoutData(
            data?.rightButtonData?.leftTitle?.text,
            data?.rightButtonData?.leftSubtitle?.text,
            data?.rightButtonData?.rightTitle?.text
        )

        return cartButtonData
    }

    /**
     * Tracks the tap and stores the new state, which the next fetch sends as cod_consent_checkbox
     * and sendFallbackPaymentConsent posts.
     */
    override fun onCheckBoxChanged(checkBoxModel: CheckBoxModel) {
        AtomicLibInit.provider?.getTrackingProvider()?.trackEvent(checkBoxModel, "tap")
        fallbackPaymentConsent = checkBoxModel.isChecked
    }

    /**
     * Changes the shared initModel, so the next requestPage and later tracking events use the new
     * instrument and request. Nothing is fetched again here, and a null initModel ignores the
     * call.
     */
    override fun updatePaymentData(retryPaymentMethodRequest: RetryPaymentMethodRequest) {
        this.initModel?.paymentInstrument = retryPaymentMethodRequest.currentPaymentInstrument
        this.initModel?.paymentMethodRequest = retryPaymentMethodRequest.paymentMethodRequest
    }

    override fun setCheckboxAnimationComplete(id: String?) {

    }

    override fun shouldAnimateCheckboxAnimation(id: String?): Boolean {
        return false
    }

    override fun onSubtitleIconClicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    /**
     * Tracks a tap on the bottom checkbox title's suffix icon, if a loaded response has one.
     */
    override fun onBottomCheckboxIconTapped() {
        response?.bottomContainer?.bottomCheckboxContainer?.titleData?.suffixIcon?.let {
            AtomicLibInit.provider?.getTrackingProvider()?.trackEvent(it, "tap")
        }
    }

    /**
     * The dismiss event is tracked against the loaded response, so a sheet closed before loading
     * sends nothing.
     */
    override fun onPageDismissed() {
        response?.let {
            AtomicLibInit.provider?.getTrackingProvider()?.trackEvent(it, "page_dismiss")
        }
    }

    /**
     * Handles only request code 9901 with RESULT_OK and non-null data; every other result is
     * ignored. The intent is tagged with status retry and published as resultIntent, and the
     * chosen instrument is tracked with flowType, or the instrument description when flowType is
     * null.
     */
    override fun onPaymentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 9901
            && resultCode == Activity.RESULT_OK && data != null
        ) {
            data.putExtra("status", "retry")
            resultIntent.value = data
            val paymentInstrument = HandlerRegistry.getPaymentInstrument(data)
            val trackId = this@RetryV2ViewModelImpl.initModel?.trackId
            val transactionType = paymentInstrument.paymentMethodType
            val transactionId = paymentInstrument.paymentMethodId
            val paymentFlowId = this@RetryV2ViewModelImpl.initModel?.flowType ?: paymentInstrument.description

            ReviewsFeedUtils.trackEvent("SDKRetryRecommendedPaymentOptionSelected", trackId, transactionType, transactionId, paymentFlowId)
        }
    }

    override fun setFallbackConsent(value: Boolean) {
        this.fallbackPaymentConsent = value
    }

    /**
     * Launched in GlobalScope, so clearing the ViewModel does not cancel the post. It is skipped
     * when the consent is null or no repository is set, and failures are only tracked.
     */
    override fun sendFallbackPaymentConsent() {
        GlobalScope.launch(Dispatchers.IO + trackingExceptionHandler) {
            fallbackPaymentConsent?.let {
                PaymentsSdk.paymentMethodsRepository?.let { repository ->
                    val requestBodyBuilder = FormBody.Builder()
                    HandlerRegistry.addFormFieldIfPresent(
                        requestBodyBuilder,
                        "is_fallback_payment_method",
                        it.toString()
                    )
                    repository.fallbackPaymentConsent(requestBodyBuilder.build())
                }
            }
        }
    }

    /**
     * Only open_select_payment_methods is handled here: it emits a bundle with the SELECT page
     * type, the current payment request and the isFromRetryFlow flag (false when actionData is
     * another type) and tracks the tap. Every other action type goes to clickActionEvent, and null
     * is ignored. Call it on the main thread, since it sets LiveData.value.
     */
    override fun handleClickAction(clickAction: ActionItemData?) {
        clickAction?.apply{
            when (this.actionType) {
                "open_select_payment_methods" -> {
                    val bundle = Bundle().apply {
                        putSerializable("page_option_page_type", PaymentOptionsPageType.SELECT)
                        putSerializable("payment_method_request", initModel?.paymentMethodRequest)
                        putBoolean("is_from_retry_flow", (clickAction.actionData as? OpenSelectPaymentsPageData)?.isFromRetryFlow ?: false)
                    }
                    navigationBundle.value = bundle

                    ReviewsFeedUtils.trackEvent(
                        "SDKRetrySelectOtherPaymentMethodTapped",
                        initModel?.trackId,
                        null,
                        null,
                        initModel?.flowType
                    )
                }
                else -> {
                    clickActionEvent.value = this
                }
            }
        }
    }
}
