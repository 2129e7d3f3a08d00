/*
 * Delegates PaymentHelper to helper and listens to helper's events with observeForever from init
 * until onCleared. A changed method, a retry or a failure rebuilds the cart button, and a result
 * shows its message and dismisses the page. Intents go to activityResultEvent with their request
 * codes. reloadCart fills the header, the title and checkoutText, and onRetryClicked hands the
 * payment params to helper and calls makePayment only once checkoutText is set.
 */
package payments.zomato.wallet

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelper
import payments.zomato.paymentkit.basePaymentHelper.PaymentResult
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.wallet.dashboard.domainComponents.WalletFetcher

/**
 * The wallet cart's state: it fetches the add-money cart for the amount its page was opened with
 * (the init model's "amount"), shows its header, its amount line and the cart button, and pays
 * through [helper]: the checkout asks for a payment method until one is picked, then places the
 * order with it and polls its payment's status; a failed payment shows on the page, a paid one
 * closes it with the server's message.
 */
class WalletCartViewModelImpl(
    private val fetcher: WalletFetcher,
    private val initModel: ZWalletActivity.InitModel?,
    val helper: ZWalletCartPaymentHelperImpl,
) : ViewModel(), WalletCartViewModel, PaymentHelper by helper, ActionCallback {

    /**
     * Launches here run in viewModelScope, and helper gets this same scope in init, so the cart
     * fetch and helper's work stop when the view model is cleared.
     */
    override val coroutineContext get() = viewModelScope.coroutineContext

    /**
     * Read afresh on each use, and null when there is no init model or no amount in its query
     * params. The cart request sends it as it is; the payment params send it as an empty string.
     */
    private val amount: String? get() = initModel?.deeplinkQueryParams?.get("amount")
    /**
     * Starts as the init model's post body and is replaced by submitPostback. Each reloadCart
     * sends the current value.
     */
    private var postbackParams: String? = initModel?.postBody
    /**
     * Null until a cart fetch succeeds, and a later failed fetch leaves it unchanged. While it is
     * null, onRetryClicked does nothing and showCartButton shows only the ask for a method.
     */
    private var checkoutText: String? = null

    private val dismissEvent = SingleLiveEvent<Boolean?>()
    private val showOverlayEvent = SingleLiveEvent<Boolean?>()
    private val overlayLD = MutableLiveData<NitroOverlayData?>()
    private val bottomButtonLD = MutableLiveData<ButtonData?>()
    private val progressEvent = SingleLiveEvent<DineActionProgressData?>()
    private val toastEvent = SingleLiveEvent<String?>()
    private val headerLD = MutableLiveData<HeaderData?>()
    private val titleLD = MediatorLiveData<ZTextData?>()
    private val subtitleLD = MutableLiveData<Any?>()
    private val totalLD = MutableLiveData<Any?>()
    private val itemsLD = MutableLiveData<List<UniversalRvData?>?>()
    private val progressLD = MutableLiveData<Any?>(false)
    private val cartLD = MutableLiveData<Any?>()
    private val loadingLD = MutableLiveData<Any?>()
    private val footerLD = MutableLiveData<Any?>()
    private val activityResultEvent = SingleLiveEvent<Pair<Intent, Int>?>()
    /** The actions the page's buttons hand over, run by the page. */
    val actionEvent = SingleLiveEvent<ActionItemData?>()

    /**
     * Only non-null intents pass on, paired with their request code, to activityResultEvent, which
     * the page observes.
     */
    private val intentObserver = Observer<Pair<Intent?, Int>> { (intent, code) -> intent?.let { activityResultEvent.value = Pair(it, code) } }
    private val failureObserver = Observer<PaymentFailureData> { showCartButton() }
    private val resultObserver = Observer<PaymentResult> {
        toastEvent.value = it?.message
        dismissEvent.value = true
    }
    private val toastObserver = Observer<String?> { toastEvent.value = it }
    /**
     * Shared by the method-changed and retry events: either one rebuilds the cart button and hides
     * the progress.
     */
    private val methodObserver = Observer<Any?> { showCartButton() }

    /**
     * Helper's LiveData is observed forever because a ViewModel has no lifecycle owner. Each
     * observer added here is removed in onCleared, or helper would keep calling into a cleared
     * view model.
     */
    init {
        helper.setCoroutineScope(this)
        helper.registerCallback(helper)
        helper.getIntentEvent().observeForever(intentObserver)
        helper.getPaymentFailureEvent().observeForever(failureObserver)
        helper.getPaymentResultEvent().observeForever(resultObserver)
        helper.toastEvent.observeForever(toastObserver)
        helper.getPaymentMethodChangedLiveData().observeForever(methodObserver)
        helper.getRetryEvent().observeForever(methodObserver)
    }

    override fun onCleared() {
        helper.getIntentEvent().removeObserver(intentObserver)
        helper.getPaymentFailureEvent().removeObserver(failureObserver)
        helper.getPaymentResultEvent().removeObserver(resultObserver)
        helper.toastEvent.removeObserver(toastObserver)
        helper.getPaymentMethodChangedLiveData().removeObserver(methodObserver)
        helper.getRetryEvent().removeObserver(methodObserver)
    }

    /**
     * The cast is unchecked because generics are erased, so it takes helper's cart button data to
     * hold GenericCartButtonData values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getCartButtonLD() = helper.cartButtonData as LiveData<GenericCartButton.GenericCartButtonData?>
    override fun getDismissEvent2() = dismissEvent
    override fun getShowOverlayEvent() = showOverlayEvent
    override fun getOverlayLD() = overlayLD
    override fun getBottomButtonLD(): LiveData<ButtonData?> = bottomButtonLD
    override fun getProgressEvent() = progressEvent
    override fun getToastMessageEvent() = toastEvent
    override fun getHeaderDataLD() = headerLD
    override fun getTitleTextLD() = titleLD
    override fun getSubtitleLD() = subtitleLD
    override fun getTotalLD() = totalLD
    override fun getCartItemsLD() = itemsLD
    override fun getProgressLD() = progressLD
    override fun getCartLD() = cartLD
    override fun getLoadingLD() = loadingLD
    override fun getFooterLD() = footerLD
    override fun getActivityResultEvent() = activityResultEvent

    override fun handleClickAction(actionItemData: ActionItemData?) {
        actionEvent.value = actionItemData
    }

    override fun showMessage(message: String?) {
        toastEvent.value = message
    }

    override fun dismissCart() {
        dismissEvent.value = true
    }

    override fun clearState() = helper.clearState()

    /** The checkout: a method is asked for until one is picked, then the order is placed with it. */
    override fun onRetryClicked() {
        // Does nothing while helper is processing, so a second tap starts no second payment. It
        // also does nothing before the cart has loaded its checkoutText.
        if (helper.isProcessing() || checkoutText == null) return
        // With no picked instrument, the tap asks for a method and onRetryClicked ends there; the
        // next tap after a pick pays.
        val instrument = helper.selectedInstrument ?: return helper.changePaymentMethod()
        helper.setPaymentParams(hashMapOf(
            "amount" to amount.orEmpty(), "service_type" to helper.serviceType,
            "payment_method_type" to instrument.paymentMethodType.orEmpty(), "payment_method_id" to instrument.paymentMethodId.orEmpty()))
        // Progress shows and the button resets before makePayment. showCartButton turns the
        // progress off again on a failure, a retry or a method change.
        setProgressVisible(true)
        helper.resetCartButton()
        helper.makePayment()
    }

    override fun setProgressVisible(visible: Boolean) {
        progressLD.value = visible
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        helper.onActivityResult(requestCode, resultCode, data)

    /** Fetches the cart for the page's amount: its header, its amount line and the cart button, or the server's reason. */
    override fun reloadCart() {
        // Set before the launch and cleared after the fetch ends either way, so the loading view
        // covers only the request.
        loadingLD.value = true
        launch {
            val request = ZWalletApiRequestData(amount = amount, countryId = PaymentsSdk.globalCountryId?.toIntOrNull(),
                serviceType = helper.serviceType, postbackParams = postbackParams)
            // A thrown fetch is caught here, so page is null and the else branch reports it.
            val result = runCatching { fetcher.fetchCart(request) }
            val page = result.getOrNull()
            loadingLD.value = false
            // Only a status of "success" fills the page; a null page or any other status goes to
            // the else branch.
            if (page?.status == "success") {
                headerLD.value = page.header
                titleLD.value = ZTextData.create(23, page.title)
                checkoutText = page.checkoutText
                showCartButton()
            } else {
                // The server's message comes first, and the generic error is used only when the
                // fetch threw. A reply with another status and no message gives null, so the title
                // and the toast both get null.
                val message = page?.message ?: result.exceptionOrNull()?.let { ResourceUtils.getString(R.string.error_generic) }
                titleLD.value = ZTextData.create(23, null, message)
                toastEvent.value = message
            }
        }
    }

    /** The cart button: the picked method and the checkout's text, or the ask for a method. */
    private fun showCartButton() {
        setProgressVisible(false)
        val instrument = helper.selectedInstrument
        // If either piece is missing, helper's default button comes from buildCartButtonData. If
        // both are present, the button shows the method's payment data with the checkout text.
        if (instrument == null || checkoutText == null) {
            helper.updateCartButton(helper.buildCartButtonData())
            return
        }
        helper.updateCartButton(GenericCartButton.GenericCartButtonData().apply {
            paymentData = helper.buildPaymentData(instrument)
            checkoutData = GenericCartButton.GenericCheckoutData(null, null, checkoutText)
        })
    }

    override fun submitPostback(postbackParams: String?) {
        this.postbackParams = postbackParams
        reloadCart()
    }
}
