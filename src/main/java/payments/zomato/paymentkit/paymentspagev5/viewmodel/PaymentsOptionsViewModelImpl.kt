/*
 * Runs the payment options page as a ViewModel. fetchPaymentOptions posts a form built from the
 * init model to the repository on the IO dispatcher. showPage then fills the header, rows and
 * pinned sticky header, and fetchWallets follows in the same coroutine with wallet balances. Row
 * taps go through handleClickAction: it turns known action types into Bundle or Pair events for
 * the screen to open, and forwards the rest through clickAction. The opened screens answer through
 * handleActivityResult by request code. job, verifyingCard, verification and amazonPayLink carry
 * state between calls: a single page fetch at a time, the card across requests 7 or 10 and then
 * 11, and the Amazon Pay link between its tap and request 14.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amazon.apay.hardened.external.model.APayAuthResponse
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import org.json.JSONArray
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.request.ZomatoCard
import payments.zomato.paymentkit.common.AddCardView
import payments.zomato.paymentkit.common.PaymentUtils
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.Response.MakePaymentResponse
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.paymentdetails.LinkAmazonPayWalletData
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsInitModel
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.paymentspagev5.data.GetAllWalletsItem
import payments.zomato.paymentkit.paymentspagev5.data.PaymentsNavigationHeaderData
import payments.zomato.paymentkit.paymentspagev5.data.PaymentsOptionsResponse
import payments.zomato.paymentkit.paymentspagev5.data.StickyHeader
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType5Data
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import payments.zomato.wallet.ZWalletActivity
import payments.zomato.wallet.ZWalletPageType

/**
 * The v5 options page's state: it asks the payments server for the page, lists its rows, pins the
 * sticky check box, opens the add-card, link-wallet, wallet and card-verification screens the rows
 * ask for, hands every other action to PaymentActionHandler and, on the select page, hands the
 * picked method back.
 */
class PaymentsOptionsViewModelImpl(
    private val repository: PaymentsOptionsRepository,
    private val initModel: PaymentOptionsInitModel
) : ViewModel(), PaymentsOptionsViewModel {

    private val header = MutableLiveData<PaymentsNavigationHeaderData?>()
    private val items = MutableLiveData<List<UniversalRvData>>()
    private val stickyHeader = MutableLiveData<StickyHeader?>()
    private val activityForResult = SingleLiveEvent<Pair<Intent, Int>>()
    private val popup = SingleLiveEvent<Popup?>()
    private val result = SingleLiveEvent<PaymentOptionsUtils.ResultData>()
    /**
     * Set to true when a first load starts or a load fails with no rows, and set to false once a
     * page is shown.
     */
    private val noContentVisible = MutableLiveData<Boolean>()
    private val alert = SingleLiveEvent<AlertData>()
    private val pageLoading = MutableLiveData<Boolean>()
    private val wallets = SingleLiveEvent<List<GetAllWalletsItem>>()
    private val toast = SingleLiveEvent<String?>()
    private val collapseItem = SingleLiveEvent<PaymentSnippetType1Data>()
    /**
     * The progress shown over existing rows. Page refreshes, adding a UPI id, linking Amazon Pay
     * and the API call hooks set it to true; a shown page or a failure clears it.
     */
    private val refreshing = MutableLiveData<Boolean>()
    private val openWallet = SingleLiveEvent<Bundle>()
    private val linkWallet = SingleLiveEvent<Bundle>()
    private val addCard = SingleLiveEvent<Bundle>()
    /**
     * Emits the page name and the ZCard to verify, after a "verify_card" tap.
     */
    private val verifyCard = SingleLiveEvent<Pair<String, Any?>>()
    /**
     * Emits the card id as text and the MakePaymentResponse whose payment flow the screen starts;
     * its result returns under request 11.
     */
    private val paymentFlow = SingleLiveEvent<Pair<String, Any?>>()
    private val clickAction = SingleLiveEvent<ActionItemData>()

    override val resolveClickAction: LiveData<ActionItemData> = clickAction
    /**
     * Replaced on every shown page by the page's backAction, including by null, and stays null
     * until the first page loads.
     */
    override var backActionData: ActionItemData? = null
        private set

    /**
     * Only the page fetch is held here; the UPI id and Amazon Pay calls run in their own launches
     * and are not cancelled by a new fetch.
     */
    private var job: Job? = null
    /** The card being verified and the popups of its verification's outcome. */
    private var verifyingCard: ZCard? = null
    /**
     * Set by verify and read on request 11, which picks the success or failure state of its
     * tokenisationPopup.
     */
    private var verification: MakePaymentResponse? = null
    /** The Amazon Pay link the user last started, whose authorization comes back under 14. */
    private var amazonPayLink: LinkAmazonPayWalletData? = null

    /**
     * Decides whether a picked or newly added method is handed back through result or the page
     * just reloads.
     */
    private val isSelectPage: Boolean
        get() = initModel.pageType == PaymentOptionsPageType.SELECT

    /**
     * Any page type other than MANAGE yields "select". The value goes out as the add-card "source"
     * and as the tracking extra.
     */
    private val pageName: String
        get() = if (initModel.pageType == PaymentOptionsPageType.MANAGE) "manage" else "select"

    /** A failed call is tracked and shown: as the page's error state while the page is empty, else as a toast. */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        if (exception !is CancellationException) {
            // The throwable is wrapped in an Exception so the tracker gets that type; nothing is
            // tracked when no tracker is set.
            PaymentsSdk.paymentsTracker?.let { ZcommonsUtils.trackException(it, Exception(exception), null) }
            // With rows shown, this toasts a null message.
            showFailure(null)
        }
    }

    override fun getPageTitleLD(): LiveData<PaymentsNavigationHeaderData?> = header
    override fun getRvItemsLD(): LiveData<List<UniversalRvData>> = items
    override fun getStickyHeaderLD(): LiveData<StickyHeader?> = stickyHeader
    override fun getBackButtonLD(): LiveData<Pair<Intent, Int>> = activityForResult
    override fun getNoContentViewLD(): LiveData<Popup?> = popup
    override fun getRefreshLoaderLD(): LiveData<PaymentOptionsUtils.ResultData> = result
    override fun getPopupLD(): LiveData<Boolean> = noContentVisible
    override fun getUpdateItemLD(): LiveData<AlertData> = alert
    override fun getRemoveItemLD(): LiveData<Boolean> = pageLoading
    override fun getInsertItemsLD(): LiveData<List<GetAllWalletsItem>> = wallets
    override fun getToastLD(): LiveData<String?> = toast
    override fun getScrollToPositionLD(): LiveData<PaymentSnippetType1Data> = collapseItem
    override fun getStickyCheckBoxLD(): LiveData<Boolean> = refreshing
    override fun getOpenActivityLD(): LiveData<Bundle> = openWallet
    override fun getFinishActivityLD(): LiveData<Bundle> = linkWallet
    override fun getOverlayLoaderLD(): LiveData<Bundle> = addCard
    override fun getSnackbarLD(): LiveData<Pair<String, Any?>> = verifyCard
    override fun getBottomSheetLD(): LiveData<Pair<String, Any?>> = paymentFlow

    /**
     * A first load shows the full-page loader; a refresh keeps the rows and shows the progress
     * over them. A running fetch is cancelled, so only the latest one fills the page.
     */
    override fun fetchPaymentOptions(isRefresh: Boolean) {
        // The cancelled coroutine ends with a CancellationException, which the handler ignores, so
        // a superseded fetch never shows a failure.
        job?.cancel()
        // A refresh keeps the rows only if some exist. For example, a refresh after a failed first
        // load (items null or empty) takes the full-page path.
        if (isRefresh && !items.value.isNullOrEmpty()) {
            refreshing.value = true
        } else {
            noContentVisible.value = true
            pageLoading.value = true
        }
        // viewModelScope runs on the main thread, so the LiveData values below are set directly
        // and only the network call moves to IO.
        job = viewModelScope.launch(exceptionHandler) {
            val response = withContext(Dispatchers.IO) {
                repository.fetchPaymentOptions(buildPageRequest(), initModel.headerMap)
            }
            // A non-2xx response and a body without a response object both end as a failure with
            // no message.
            val page = response.body()?.response
            if (!response.isSuccessful || page == null) {
                showFailure(null)
                return@launch
            }
            // The wallets are fetched only after the page is shown and inside the same job, so
            // cancelling a fetch also cancels its wallet call.
            showPage(page)
            fetchWallets()
        }
    }

    /** The page's request: what the host asked to pay for, and on the manage page the settings flag. */
    private fun buildPageRequest(): FormBody {
        // Every field goes through HandlerRegistry.addFormFieldIfPresent, from both the page fetch
        // and the wallet fetch.
        val request = initModel.paymentMethodRequest
        val form = FormBody.Builder()
        HandlerRegistry.addFormFieldIfPresent(form, "amount", request.amount)
        HandlerRegistry.addFormFieldIfPresent(form, "city_id", request.cityId)
        HandlerRegistry.addFormFieldIfPresent(form, "phone", request.phone)
        HandlerRegistry.addFormFieldIfPresent(form, "email", request.email)
        HandlerRegistry.addFormFieldIfPresent(form, "source", request.source)
        HandlerRegistry.addFormFieldIfPresent(form, "subscription_support", request.subscriptionSupport)
        HandlerRegistry.addFormFieldIfPresent(form, "user_data", request.userData)
        HandlerRegistry.addFormFieldIfPresent(form, "additional_params", request.additionalParams)
        HandlerRegistry.addFormFieldIfPresent(form, "online_payments_flag", request.onlinePaymentsFlag)
        HandlerRegistry.addFormFieldIfPresent(form, "zomato_balance_data", request.applyZomatoBalanceData)
        // A null or empty feature list adds nothing. A list ["a", "b"] is sent as the JSON array
        // text ["a","b"].
        request.businessS2SFeatures?.takeIf { it.isNotEmpty() }?.let {
            HandlerRegistry.addFormFieldIfPresent(form, "business_s2s_features", JSONArray(it).toString())
        }
        // isFromRetryFlow is nullable, and only an explicit true adds the flag.
        if (initModel.isFromRetryFlow == true) HandlerRegistry.addFormFieldIfPresent(form, "is_from_retry_flow", "1")
        if (initModel.pageType == PaymentOptionsPageType.MANAGE) HandlerRegistry.addFormFieldIfPresent(form, "payment_settings_page", "1")
        return form.build()
    }

    private fun showPage(page: PaymentsOptionsResponse) {
        // The rows come from AddCardView.buildItemList, and the sticky header below is searched in
        // these built rows rather than in page.items.
        val rows = AddCardView.buildItemList(page.items)
        header.value = page.header
        backActionData = page.backAction
        items.value = rows
        // The first type-5 row with a sticky check box gives the header pinned above the list.
        stickyHeader.value = rows.firstOrNull { it is PaymentSnippetType5Data && it.imageTextCheckBox3Data != null }
            ?.let { it as PaymentSnippetType5Data }
            ?.let { StickyHeader(it.id, it.imageTextCheckBox3Data) }
        noContentVisible.value = false
        refreshing.value = false
        // The page's load action runs after the rows are set; a null action returns at once in
        // handleClickAction.
        handleClickAction(page.pageLoadAction, null)
    }

    /** The wallets' balances, fetched after the page; a failure leaves the rows as they came. */
    private suspend fun fetchWallets() {
        // The same form as the page request is rebuilt and sent.
        val response = withContext(Dispatchers.IO) {
            repository.fetchAllWallets(buildPageRequest(), initModel.headerMap)
        }
        // A failed call or an empty or missing list emits nothing, so the wallet rows keep what
        // the page gave them.
        response.body()?.response?.wallets?.takeIf { response.isSuccessful && it.isNotEmpty() }?.let { wallets.value = it }
    }

    private fun showFailure(message: String?) {
        // The refresh progress is cleared on both branches.
        refreshing.value = false
        // With no rows, the page shows its error state and the full-page loader stops; with rows,
        // only a toast appears.
        if (items.value.isNullOrEmpty()) {
            noContentVisible.value = true
            pageLoading.value = false
        } else {
            toast.value = message
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        // true starts a refresh fetch, and false only hides the progress.
        if (refreshing) fetchPaymentOptions(true) else this.refreshing.value = false
    }

    /**
     * The page opens the add-card, link-wallet, wallet and card-verification screens itself and
     * shows an alert the action carries; any other action goes to PaymentActionHandler. A check
     * box's state is already in its data when its action comes.
     */
    override fun handleClickAction(action: ActionItemData?, isChecked: Boolean?) {
        // A null action is ignored, which is what a page without a load action passes.
        action ?: return
        val actionData = action.actionData
        when {
            // An AlertData payload is checked first, so it is shown even when the action type is
            // one of those below.
            actionData is AlertData -> alert.value = actionData
            // actionData that is not a Subtype is put as null rather than failing the cast.
            action.actionType == "add_card" -> addCard.value = Bundle().apply {
                putSerializable("subtype", actionData as? Subtype)
                putString("source", pageName)
                if (initModel.pageType == PaymentOptionsPageType.MANAGE) putString("payment_settings_page", "1")
            }
            action.actionType == "link_wallet" -> linkWallet.value = Bundle().apply {
                putSerializable("walletsubtype", actionData as? Subtype)
                putSerializable("payment_method_request", initModel.paymentMethodRequest)
            }
            action.actionType == "show_credits_ledger" -> openWallet.value = Bundle().apply {
                putSerializable(ZWalletActivity.KEY_CONFIG, ZWalletActivity.InitModel(ZWalletPageType.DASHBOARD))
            }
            // A "verify_card" action without ZCard data falls to the last branch and is forwarded.
            action.actionType == "verify_card" && actionData is ZCard -> {
                verifyingCard = actionData
                verifyCard.value = Pair(pageName, actionData)
                ReviewsFeedUtils.trackEventWithDefaults("SDKVerifyNowTapped", actionData.cardId.toString(), extra = pageName)
            }
            else -> {
                // The Amazon Pay link data is kept until a later tap replaces it; request 14 reads
                // it to build the link body.
                if (actionData is LinkAmazonPayWalletData) amazonPayLink = actionData
                clickAction.value = action
            }
        }
    }

    /** A row that opens closes the one that was open. */
    override fun onSnippetToggled(item: PaymentSnippetType1Data?) {
        // A collapse, or a null item, changes nothing.
        if (item?.isExpanded != true) return
        items.value?.forEach {
            // Rows are compared by identity, and one collapse event is emitted for each other row
            // that is still expanded.
            if (it is PaymentSnippetType1Data && it !== item && it.isExpanded == true) collapseItem.value = it
        }
    }

    /**
     * A typed UPI id is added ("add_vpa") and the page reloaded; any other button runs its action.
     * An entry the field marked invalid is not sent.
     */
    override fun onPaymentSnippetType2ExpandedBottomButtonClicked(item: PaymentSnippetType2Data?) {
        // Without an expanded container, the click does nothing.
        val expanded = item?.expandedContainerData ?: return
        val action = expanded.buttonData?.clickAction
        // Any other type, including a button with no action, is handed to handleClickAction, which
        // ignores null.
        if (action?.actionType != "add_vpa") return handleClickAction(action, null)
        // Only an explicit isValid == false blocks the text; null counts as valid.
        val vpa = expanded.textFieldData?.takeIf { it.isValid != false }?.text?.text
        if (vpa.isNullOrBlank()) return
        val form = FormBody.Builder()
        // Lowercased with a fixed locale, for example "Name@Bank" becomes "name@bank".
        HandlerRegistry.addFormFieldIfPresent(form, "vpa", vpa.lowercase(Locale.ENGLISH))
        refreshing.value = true
        viewModelScope.launch(exceptionHandler) {
            val response = withContext(Dispatchers.IO) {
                // With no repository set, the response is null and the result is a failure with no
                // message.
                PaymentsSdk.paymentMethodsRepository?.verifyAndSaveVpa(form.build())?.execute()
            }
            val added = response?.body()?.responseContainer
            // On success the page refreshes and shows the new UPI id. Any other status shows the
            // server's message, as a toast once rows exist.
            if (added?.status == "success") fetchPaymentOptions(true) else showFailure(added?.message)
        }
    }

    /**
     * The screens this page opened come back here. On the select page a picked or newly added
     * method is handed back to the caller; else the page reloads. A card's verification goes on
     * to its payment flow (11), whose outcome shows the verification's popup.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Shared by the cases below; it is null when the screen returned no data.
        val extras = data?.extras
        when (requestCode) {
            // The Amazon Pay result is handled before the other codes and needs the whole intent.
            14 -> return onAmazonPayAuthorization(resultCode, data)
            // Only an OK result carrying a MakePaymentResponse starts the verification; anything
            // else under 10 is ignored.
            10 -> (extras?.getSerializable("make_payment_response") as? MakePaymentResponse)
                ?.takeIf { resultCode == Activity.RESULT_OK }?.let { verify(it) }
            // Result codes other than OK and CANCELED are ignored here.
            11 -> if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                // A cancelled flow counts as failed. An OK result needs "status" to equal
                // "success".
                val success = resultCode == Activity.RESULT_OK && extras?.getString("status") == "success"
                // Without a card, an empty id is tracked.
                val cardId = (verifyingCard?.cardId ?: "").toString()
                ReviewsFeedUtils.trackEventWithDefaults(if (success) "SDKVerifiedSuccessLoaded" else "SDKVerifiedFailLoaded", cardId, extra = pageName)
                // Without a stored verification or its popup, a null popup is emitted.
                popup.value = verification?.tokenisationPopup?.let { if (success) it.successState else it.failureState }
                // The page reloads after either outcome.
                fetchPaymentOptions(true)
            }
            // The add-card result.
            7 -> if (resultCode == Activity.RESULT_OK) {
                val response = extras?.getSerializable("make_payment_response") as? MakePaymentResponse
                val card = (extras?.getSerializable("card") as? ZomatoCard)?.let { PaymentUtils.toZCard(it) }
                when {
                    // The tokenisation case is checked first, so on the select page a card that
                    // needs verification is verified rather than returned.
                    extras?.getBoolean("is_tokenisation_flow") == true && response != null -> {
                        // Replaces the card under verification with the one in the extras, or with
                        // null if it is missing.
                        verifyingCard = extras.getSerializable("tokenisation_card_object") as? ZCard
                        verify(response)
                    }
                    // A card saved on the select page is returned as "saved_card"; on the manage
                    // page the page reloads instead.
                    isSelectPage && card != null -> result.value = PaymentOptionsUtils.ResultData(card, "saved_card")
                    else -> fetchPaymentOptions(true)
                }
            }
            2, 3 -> if (resultCode == Activity.RESULT_OK) {
                // The keys are tried in order, and the first one with a non-null extra names the
                // picked method.
                val picked = listOf("linked_wallet", "saved_bank", "bank_transfer", "upi_collect")
                    .firstOrNull { extras?.getSerializable(it) != null }
                // Without a recognised extra, or on the manage page, the page reloads.
                if (isSelectPage && picked != null) {
                    result.value = PaymentOptionsUtils.ResultData(extras?.getSerializable(picked), picked)
                } else {
                    fetchPaymentOptions(true)
                }
            }
            else -> if (resultCode == Activity.RESULT_OK) fetchPaymentOptions(true)
        }
    }

    /** A failed verification shows its failure popup; else its payment flow runs (request 11). */
    private fun verify(response: MakePaymentResponse) {
        // Kept for request 11, whose outcome chooses between this response's popups.
        verification = response
        val cardId = (verifyingCard?.cardId ?: "").toString()
        // Only the exact status "failed" stops here; any other status, null included, continues to
        // the payment flow.
        if (response.status == "failed") {
            ReviewsFeedUtils.trackEventWithDefaults("SDKVerifiedFailLoaded", cardId, extra = pageName)
            popup.value = response.tokenisationPopup?.failureState
        } else {
            // The screen starts the flow, and its result returns under request 11.
            paymentFlow.value = Pair(cardId, response)
        }
    }

    /** A granted Amazon Pay authorization links the wallet (with the verifier of its challenge). */
    private fun onAmazonPayAuthorization(resultCode: Int, data: Intent?) {
        // A cancelled result or missing data leaves authResponse null, which counts as not
        // granted.
        val authResponse = data?.takeIf { resultCode != Activity.RESULT_CANCELED }?.let { APayAuthResponse.fromIntent(it) }
        if (authResponse?.status != APayAuthResponse.Status.GRANTED) {
            // Tracks the SDK status name, or "canceled by user" when there is none.
            ReviewsFeedUtils.trackEventWithDefaults("AmazonPaySDKLinkFlowCompleted", authResponse?.status?.name ?: "canceled by user")
            // Emits a toast with a null message.
            toast.value = null
            return
        }
        ReviewsFeedUtils.trackEventWithDefaults("AmazonPaySDKLinkFlowCompleted", "success")
        // Built from the grant and the last tapped link data, which is null if none was tapped.
        val body = PaymentOptionsUtils.getLinkAmazonPayWalletBody(authResponse, amazonPayLink)
        refreshing.value = true
        viewModelScope.launch(exceptionHandler) {
            val response = withContext(Dispatchers.IO) {
                PaymentsSdk.paymentMethodsRepository?.linkWallet(body)?.execute()
            }
            val linked = response?.body()?.linkWalletResponse
            when {
                // A null response, a missing linkWalletResponse and any non-"success" status all
                // fail here with the server's message, if any.
                linked?.status != "success" -> showFailure(linked?.message)
                // On the select page a linked wallet is returned; otherwise the page reloads.
                isSelectPage && linked.wallet != null -> result.value = PaymentOptionsUtils.ResultData(linked.wallet, "linked_wallet")
                else -> fetchPaymentOptions(true)
            }
        }
    }

    /**
     * The hooks for an action's API call only toggle the progress over the rows.
     */
    override fun onApiCallStarted() {
        refreshing.value = true
    }

    override fun onApiCallSuccess(response: APICallMultiActionResponse?) {
        refreshing.value = false
    }

    override fun onApiCallFailure(actionItemData: ActionItemData?) {
        refreshing.value = false
        // A failed action call emits a toast with a null message.
        toast.value = null
    }
}
