/*
 * Backs the retry payment sheet by fetching retry payment methods and spreading the answer over
 * separate LiveData for the view. Creating it registers a source on retryItems and then calls
 * getAvailableRetryPaymentIntruments, which builds a form from the payment method request and
 * current instrument, posts LOADING to the repository's resultLiveData and enqueues the call.
 * Every Resource in resultLiveData passes through retryResponseLiveData, which sets loadingState,
 * and a successful answer's data fills the title, texts, button, image, colour and rows. User
 * actions come back as ActionEvent values or closeEvent for the view to act on.
 */
package payments.zomato.paymentkit.retry.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData

import okhttp3.FormBody

import org.json.JSONArray

import payments.zomato.paymentkit.common.PaymentHeaders
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.paymentmethodsv2.Utils.ActionEvent
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.retry.recyclerview.GenericPaymentMethod
import payments.zomato.paymentkit.retry.recyclerview.RetryItem
import payments.zomato.paymentkit.retry.recyclerview.RetryStyle
import payments.zomato.paymentkit.retry.repository.RetryPaymentCallback
import payments.zomato.paymentkit.retry.repository.RetryRepository

class RetryPaymentViewModel(
    private val paymentMethodRequest: PaymentMethodRequest,
    private val paymentInstrument: PaymentInstrument,
    private val orderId: String?,
    private val app: Application,
    private val retryListCurator: RetryStyle,
    private val repo: RetryRepository,
    val referenceId: String?,
    val flowType: String? = null
) : AndroidViewModel(app) {

    /**
     * retryItems is the only mediator given a source; title, subtitle, footerText, buttonData,
     * imageData and colorData are written only from inside that source.
     */
    private val retryItems = MediatorLiveData<List<RetryItem>>()
    val retryItemsLiveData: LiveData<List<RetryItem>> = retryItems

    private val colorData = MediatorLiveData<ColorData?>()
    val colorDataLiveData: LiveData<ColorData?> = colorData

    private val imageData = MediatorLiveData<ImageData?>()
    val imageDataLiveData: LiveData<ImageData?> = imageData

    private val buttonData = MediatorLiveData<ButtonData?>()
    val buttonDataLiveData: LiveData<ButtonData?> = buttonData

    private val title = MediatorLiveData<String?>()
    val titleLiveData: LiveData<String?> = title

    private val subtitle = MediatorLiveData<String?>()
    val subtitleLiveData: LiveData<String?> = subtitle

    private val footerText = MediatorLiveData<String?>()
    val footerTextLiveData: LiveData<String?> = footerText

    private val amount: MutableLiveData<Double?> = MutableLiveData()
    /**
     * Exposes the same MutableLiveData object as amount, so outside code can write to it as well
     * as read it.
     */
    val amountLiveData: MutableLiveData<Double?> = amount

    private val actionEvent: MutableLiveData<ActionEvent?> = MutableLiveData()
    val actionEventLiveData: LiveData<ActionEvent?> = actionEvent

    private val loadingState: MutableLiveData<Boolean?> = MutableLiveData()
    val loadingStateLiveData: LiveData<Boolean?> = loadingState

    // Reacts to every state of the retry payment methods response
    val retryResponseLiveData = repo.resultLiveData.map { resource ->
        when (resource.status) {
            // SUCCESS and ERROR both end loading and only LOADING starts it; as with any map, this
            // runs only while retryResponseLiveData is observed, directly or through retryItems'
            // source.
            Resource.Status.SUCCESS -> loadingState.postValue(false)
            Resource.Status.ERROR -> loadingState.postValue(false)
            Resource.Status.LOADING -> loadingState.postValue(true)
        }
        // The Resource passes through unchanged, so this map exists only to set loadingState.
        resource
    }

    /** Whether the sheet shows its no-content view: until an answer of retry methods arrives. */
    val retryResult: LiveData<Boolean> = retryResponseLiveData.map { it.status != Resource.Status.SUCCESS }

    /** Fires when the user closes the sheet. */
    val closeEvent = MutableLiveData<Unit>()

    var selectedPaymentId: String? = null
    var selectedPaymentType: String? = null

    /**
     * The source is added before the fetch is started, so the LOADING value posted by the fetch
     * also reaches this chain.
     */
    init {
        // The answer fills the sheet: its title, the caller's failure message (else the answer's),
        // the methods' heading over the list, the footer button, image and colour, and one row a method.
        retryItems.addSource(retryResponseLiveData) { resource ->
            val data = resource.data?.data ?: return@addSource
            title.value = data.title
            subtitle.value = orderId ?: data.backupFailureMessage
            footerText.value = data.subtitle
            buttonData.value = data.footerButtonData
            imageData.value = data.leftImageData
            colorData.value = data.bgColorData
            // A null method list gives an empty list, and items that are neither card, wallet nor
            // bank are dropped by mapNotNull.
            retryItems.value = data.paymentMethods.orEmpty().mapNotNull { toOption(it) }.map { RetryItem.PaymentOptionItem(it) }
        }
        getAvailableRetryPaymentIntruments(app)
    }

    /** A retry method's row, styled as the sheet's rows are ([retryListCurator]). */
    private fun toOption(item: SectionDataItem): PaymentOption? {
        val style = retryListCurator
        // Fills the row fields that no retry row uses with null and takes its corner radius and
        // stroke width from the style's spacing values; the Int id is widened to Long.
        fun option(id: Int, image: String?, title: String?, subtitle: String?, enabled: Boolean, type: PaymentOptionType, data: Any) =
            PaymentOption(id.toLong(), image, title, subtitle, null, null, null, style.chevronIcon, enabled, type, false, item.action, data,
                cornerRadius = style.macroSpacing, strokeWidth = style.picoSpacing, isBottomSheet = true)
        // Checks run card, then wallet, then bank, so an item holding more than one becomes a card
        // row first; a row is enabled only when its status is 1.
        item.card?.let { return option(it.cardId, it.imageUrl, it.cardName, it.subtitle, it.status == 1, PaymentOptionType.CARD, it) }
        // A wallet with no id gets the id 0.
        item.wallet?.let { return option(it.wallet_id ?: 0, it.walletImage, it.displayTextWithBalance, it.subtitle, it.status == 1, PaymentOptionType.WALLET, it) }
        item.bank?.let { return option(it.id, it.imageUrl, it.name, it.subtitle, it.status == 1, PaymentOptionType.BANK, it) }
        return null
    }

    /**
     * Also callable later to fetch again; the application defaults to the one the view model was
     * built with.
     */
    fun getAvailableRetryPaymentIntruments(application: Application = app) {
        val headers = PaymentHeaders.buildHeaders(application)

        val builder = FormBody.Builder()
        HandlerRegistry.addFormFieldIfPresent(builder, "phone", paymentMethodRequest.phone)
        HandlerRegistry.addFormFieldIfPresent(builder, "online_payments_flag", paymentMethodRequest.onlinePaymentsFlag)
        HandlerRegistry.addFormFieldIfPresent(builder, "amount", paymentMethodRequest.amount)
        HandlerRegistry.addFormFieldIfPresent(builder, "additional_params", paymentMethodRequest.additionalParams)
        HandlerRegistry.addFormFieldIfPresent(builder, "subscription_support", paymentMethodRequest.subscriptionSupport)
        HandlerRegistry.addFormFieldIfPresent(builder, "user_data", paymentMethodRequest.userData)
        HandlerRegistry.addFormFieldIfPresent(builder, "email", paymentMethodRequest.email)
        HandlerRegistry.addFormFieldIfPresent(builder, "city_id", paymentMethodRequest.cityId)
        // Sent only for a non-empty list, as one JSON array string, so ["a","b"] becomes the text
        // ["a","b"].
        paymentMethodRequest.businessS2SFeatures?.takeIf { it.isNotEmpty() }?.let {
            HandlerRegistry.addFormFieldIfPresent(builder, "business_s2s_features", JSONArray(it).toString())
        }
        // addEncoded takes the name and value as already form-encoded, unlike the fields added
        // through the helper above.
        paymentInstrument.paymentMethodId?.let {
            builder.addEncoded("current_payment_method_id", it)
        }
        paymentInstrument.paymentMethodType?.let {
            builder.addEncoded("current_payment_method_type", it)
        }
        flowType?.let { builder.addEncoded("flow_type", it) }
        val body = builder.build()

        // Posting LOADING first shows the loading state before the network call starts; postValue
        // applies it on the main thread later.
        repo.resultLiveData.postValue(Resource.ResourceFactory.loading())

        ReviewsFeedUtils.trackOrderTransaction(eventName = AppOrderTransactionMetrics.EventName.EVENT_RETRY_BOTTOMSHEET_FLOW, flowState = AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_TRIGGERED,
            paymentMethodType = ReviewsFeedUtils.parsePaymentMethodType(paymentInstrument.paymentMethodType),
            paymentMethodId = paymentInstrument.paymentMethodId, amount = paymentMethodRequest.amount,
            endpointUrl = "v2/sdk/get_retry_payment_methods")
        // When paymentMethodsRepository is null, nothing is enqueued and the LOADING value just
        // posted stays the latest; the callback is handed the repository along with the request
        // and instrument.
        repo.paymentMethodsRepository?.getRetryPaymentMethods(body, headers)?.enqueue(
            RetryPaymentCallback(paymentMethodRequest, paymentInstrument, repo)
        )
    }

    /**
     * Rows with any action other than "select" produce no event; postValue lets this be called off
     * the main thread.
     */
    fun onOptionSelected(option: PaymentOption) {
        if (option.action == "select") {
            actionEvent.postValue(ActionEvent(Actions.SELECT, option))
        }
    }

    fun onCrossButtonClicked() {
        // Setting value directly means this must run on the main thread.
        closeEvent.value = Unit
    }

    /** The footer button picks another way to pay: the full payment method picker. */
    fun onFooterButtonClicked() {
        // Builds a stand-alone option with id 0, the footer button's text as title and a
        // GenericPaymentMethod as data, so the observer handles it like any selected row.
        val option = PaymentOption(0L, null, buttonData.value?.text, null, null, null, null, null, true,
            PaymentOptionType.PAYMENT_METHOD_OBJECT, false, "select", GenericPaymentMethod())
        actionEvent.value = ActionEvent(Actions.SELECT, option)
    }

    /**
     * Tracks a sheet flow state with the reference id and order id, mapping the two known flowType
     * strings to their tracking values and any other value, including null, to unspecified.
     */
    fun trackRetryEvent(state: AppOrderTransactionMetrics.FlowState) {
        ReviewsFeedUtils.trackOrderTransaction(eventName = AppOrderTransactionMetrics.EventName.EVENT_RETRY_BOTTOMSHEET_FLOW,trackId= referenceId, flowState = state,
            suggestedFlowType = when (flowType) {
                "suggested_payments_options" -> AppOrderTransactionMetrics.SuggestedFlowType.SUGGESTED_FLOW_TYPE_SUGGESTED_PAYMENTS_OPTIONS
                "retry_payment" -> AppOrderTransactionMetrics.SuggestedFlowType.SUGGESTED_FLOW_TYPE_RETRY_PAYMENTS
                else -> AppOrderTransactionMetrics.SuggestedFlowType.SUGGESTED_FLOW_TYPE_UNSPECIFIED
            },
            endpointUrl = "v2/sdk/get_retry_payment_methods", orderId = orderId
        )
    }
}
