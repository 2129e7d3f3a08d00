/*
 * Builds and maintains the list of payment options shown for one page. fetchPaymentMethods posts a
 * form built from the request through the SDK repository, and the repository's live data feed one
 * MediatorLiveData, each source through its own observer that receives this view model. Option
 * clicks become ActionEvents keyed by the option's action string, and shrinkSection rebuilds one
 * section in place from the last payment methods response. The companion helpers toggle the
 * loading and busy flags.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource

import okhttp3.FormBody

import org.json.JSONArray

import payments.zomato.paymentkit.common.PaymentHeaders
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.WarningBanner
import payments.zomato.paymentkit.network.ApiResponse2
import payments.zomato.paymentkit.paymentmethodsv2.Utils.ActionEvent
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.ListItem
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentOptionsListCurator
import payments.zomato.paymentkit.paymentmethodsv2.response.Header
import payments.zomato.paymentkit.paymentmethodsv2.response.PaymentMethodsResponse
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry.addFormFieldIfPresent
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.wallets.ZWalletWrapper

/**
 * page adds the settings-page form field when it is MANAGE, and paymentMethodRequest supplies both
 * the form fields and the list footer text.
 */
class PaymentOptionsViewModel(
        val page: PaymentOptionsPageType,
        val paymentMethodRequest: PaymentMethodRequest,
        val app: Application
) : AndroidViewModel(app) {

    companion object {

        /** Hides the no-content view that showBusy showed (loading is its visibility). */
        @JvmStatic
        fun clearBusy(viewModel: PaymentOptionsViewModel) {
            viewModel.isLoading.value = false
        }

        /**
         * Sets both loading and busy, while clearBusy resets only loading, so isBusy stays true
         * after clearBusy.
         */
        @JvmStatic
        fun showBusy(viewModel: PaymentOptionsViewModel) {
            viewModel.isLoading.value = true
            viewModel.isBusy.value = true
        }

    }

    val repository:PaymentOptionsRepository = PaymentOptionsRepository()

    val listCurator = PaymentOptionsListCurator(page, app)

    /**
     * Both are taken from the repository when the view model is built; shrinkSection reads the
     * latest payment methods and wallet values from them.
     */
    val paymentMethodsResource: MutableLiveData<Resource<ApiResponse2<PaymentMethodsResponse>>> = repository.paymentOptionsLiveData
    val walletsResource: MutableLiveData<Resource<ZWalletWrapper.Container>> = repository.walletContainerLiveData

    val header = MutableLiveData<Header>()
    val warningBanner = MutableLiveData<WarningBanner>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Each pair of names here refers to the same live data object, so writing through either name
     * changes what observers of both see.
     */
    val isLoading = loading
    val isBusy = MutableLiveData<Boolean>()
    val busy = isBusy
    val optionItems = MediatorLiveData<List<ListItem>>()
    val optionItemsSource = optionItems
    val actionEvent = SingleLiveEvent<ActionEvent>()
    val actionEventSource = actionEvent
    val message = MutableLiveData<String?>()
    val messageData = message

    init {

        // setup
        listCurator.footerText = paymentMethodRequest.phone

        val genericResponseLiveData = repository.genericResponseLiveData
        val removeWalletLiveData = repository.removeWalletLiveData
        val genericPostLiveData = repository.genericPostLiveData
        val cardResponseLiveData = repository.cardResponseLiveData
        val upiCollectLiveData = repository.upiCollectLiveData
        val initSdkLiveData = repository.initSdkLiveData

        // register observers
        optionItemsSource.addSource(paymentMethodsResource, PaymentOptionsViewModelPaymentMethodsObserver(this))
        optionItemsSource.addSource(walletsResource, PaymentOptionsViewModelAllWalletsObserver(this))
        optionItemsSource.addSource(genericResponseLiveData, PaymentOptionsViewModelRemoveVpaObserver(this))
        optionItemsSource.addSource(removeWalletLiveData, PaymentOptionsViewModelRemoveWalletObserver(this))
        optionItemsSource.addSource(genericPostLiveData, PaymentOptionsViewModelPaymentPredOverrideObserver(this))
        optionItemsSource.addSource(cardResponseLiveData, PaymentOptionsViewModelRemoveCardObserver(this))
        optionItemsSource.addSource(upiCollectLiveData, PaymentOptionsViewModelVpaObserver(this))
        optionItemsSource.addSource(initSdkLiveData, PaymentOptionsViewModelFlagDataObserver(this))
    }

    /**
     * Emits the [ActionEvent] matching the option's action. Link wallet, add card, select and
     * show banks carry the option; show credits ledger and credit line create wallet carry no data.
     */
    fun onOptionClicked(element: PaymentOption) {
        val event = actionEventSource
        // An action not listed here, or a null action, emits no event.
        when (element.action) {
            "link_wallet" -> event.setValue(ActionEvent(Actions.LINK_WALLET, element))
            "show_credits_ledger" -> event.setValue(ActionEvent(Actions.SHOW_CREDITS_LEDGER, null))
            "add_card" -> {
                event.setValue(ActionEvent(Actions.ADD_CARD, element))
            }
            "select" -> event.setValue(ActionEvent(Actions.SELECT, element))
            "show_banks" -> event.setValue(ActionEvent(Actions.SHOW_BANKS, element))
            "credit_line_create_wallet" -> event.setValue(ActionEvent(Actions.CREDIT_LINE_CREATE_WALLET, null))
        }
    }

    /**
     * Shrinks the respective card/section back to the rows it first showed
     */
    fun shrinkSection(id: Long) {
        // Nothing happens until a list has been built.
        val dataList = optionItemsSource.value ?: return

        val paymentOptions = paymentMethodsResource.value?.data?.data
        val sections = paymentOptions?.sections

        val items = dataList.toMutableList()

        // Removes the section's current rows; the returned value, as an Int, is the position where
        // the rebuilt rows are inserted.
        val idx = PaymentOptionsListCurator.removeSectionById(id, items).toInt()
        val addenda = ArrayList<ListItem>()

        // With no sections in the last response, nothing is added back, so the section's rows
        // simply disappear.
        sections?.let {
            // The id is used as the section's position in the list, so id 2 rebuilds sections[2];
            // an id past the end fails here.
            val section = it[id.toInt()]
            PaymentOptionsListCurator.addSectionHeader(listCurator, addenda, id, section.title, section.subtitle, section.description)
            var paySection: List<SectionDataItem> = section.items ?: ArrayList()
            // A null section title becomes an empty string for the items, but the header receives
            // it unchanged.
            listCurator.buildSectionItems(addenda, paySection, section.title ?: "", false)
            PaymentOptionsListCurator.addSectionFooter(addenda, id, section.footer)
        }

        // idx must lie between 0 and the list size, or the insert throws.
        items.addAll(idx, addenda)

        // Balances come from the latest wallet data, which may still be null.
        optionItemsSource.value = listCurator.applyWalletBalances(items, walletsResource.value?.data)
    }

    /**
     * Builds the request form, marks the result as loading, then enqueues the call; if the SDK has
     * no repository, nothing is sent and the loading state remains.
     */
    fun fetchPaymentMethods() {
        val form = FormBody.Builder()
        val paymentMethodRequest = paymentMethodRequest

        addFormFieldIfPresent(form, "amount", paymentMethodRequest.amount)
        addFormFieldIfPresent(form, "price_text", paymentMethodRequest.priceText)
        addFormFieldIfPresent(form, "city_id", paymentMethodRequest.cityId)
        addFormFieldIfPresent(form, "phone", paymentMethodRequest.phone)
        addFormFieldIfPresent(form, "subscription_support", paymentMethodRequest.subscriptionSupport)
        addFormFieldIfPresent(form, "user_data", paymentMethodRequest.userData)
        addFormFieldIfPresent(form, "additional_params", paymentMethodRequest.additionalParams)
        addFormFieldIfPresent(form, "online_payments_flag", paymentMethodRequest.onlinePaymentsFlag)

        // Sent only when non-empty, as a JSON array string, for example listing two features gives
        // ["a","b"].
        paymentMethodRequest.businessS2SFeatures
                ?.takeUnless { it.isNullOrEmpty() }
                ?.let {
                    addFormFieldIfPresent(form, "business_s2s_features", JSONArray(it).toString())
                }

        paymentMethodRequest.mandateRegistration?.let {
            // The flag is sent as its integer form in text, such as "1".
            addFormFieldIfPresent(form, "mandate_registration", it.toInt().toString())
        }

        paymentMethodRequest.showWarningBanner?.let {
            addFormFieldIfPresent(form, "show_warning_banner", it.toInt().toString())
        }

        // MANAGE pages ask for the settings view with payment_settings_page=1.
        if (page == PaymentOptionsPageType.MANAGE) {
            addFormFieldIfPresent(form, "payment_settings_page", "1")
        }

        val requestBody = form.build()

        val dataBundle = PaymentHeaders.buildHeaders(app)

        // Set before the call so observers see loading before any response arrives.
        repository.paymentOptionsResult.value = Resource.loading()

        val repo = PaymentsSdk.paymentMethodsRepository
        val paymentMethodsCall = repo?.getPaymentMethodsV3(requestBody, dataBundle)
        // The callback is given the repository so it can publish the response there.
        paymentMethodsCall?.enqueue(PaymentOptionsResponseCallback(repository))
    }

}
