/*
 * Drives the bottom sheet for one section that has no eligible option. It builds items from the
 * section and the request's phone number, creates its own NoneEligibleRepository and watches that
 * repository's init, add-wallet and link-wallet LiveData with observeForever. Those results become
 * item rebuilds, the add-wallet response, result data, loading flags and error messages. The
 * country-details call is enqueued with an InitCallback bound to the same repository, so its
 * outcome reaches the init observer. Because observeForever and setValue must run on the main
 * thread, the constructor must run there too. Clicks turn the section's action into LINK_WALLET or
 * ADD_CARD events.
 */
package payments.zomato.paymentkit.promoforward.viewmodels

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import okhttp3.FormBody
import com.zomato.commons.common.Event
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.paymentmethodsv2.Utils.ActionEvent
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.response.BottomSheetData
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.DeviceInfoUtils
import payments.zomato.paymentkit.promoforward.recyclerview.noneeligible.NoneEligibleItem
import payments.zomato.paymentkit.promoforward.recyclerview.noneeligible.NoneEligibleItemBuilder
import payments.zomato.paymentkit.promoforward.repository.InitCallback
import payments.zomato.paymentkit.promoforward.repository.NoneEligibleRepository
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse
import payments.zomato.paymentkit.wallets.GsonGenericLinkWalletResponse
import payments.zomato.paymentkit.wallets.ZWallet

class NoneEligibleViewModel(
    private val sectionData: SectionDataItem,
    data: BottomSheetData?,
    res: Resources,
    promoBasedPaymentMethodRequest: PromoBasedPaymentMethodRequest
) : ViewModel() {

    /**
     * Holds titleText, tagline and subtitle between builds, so each buildItems call reflects the
     * last values set.
     */
    private val adapterData: NoneEligibleItemBuilder = NoneEligibleItemBuilder(sectionData, res)

    val title = MutableLiveData<String?>()
    private val _actionEvent = MutableLiveData<Event<ActionEvent>>()
    val actionEventView: LiveData<Event<ActionEvent>> = _actionEvent
    private val _itemsData = MutableLiveData<List<NoneEligibleItem?>>()
    val items: LiveData<List<NoneEligibleItem?>> = _itemsData

    private val _addWalletResponse = MutableLiveData<GSONGenericAddWalletResponse?>()
    val addWalletResponseView: LiveData<GSONGenericAddWalletResponse?> = _addWalletResponse
    val resultData: MutableLiveData<PaymentOptionsUtils.ResultData?> = MutableLiveData()
    val resultDataView: LiveData<PaymentOptionsUtils.ResultData?> = resultData

    val isLoading = MutableLiveData<Boolean?>()
    val isLoadingView: LiveData<Boolean?> = isLoading
    val errorMessage = MutableLiveData<String?>()
    val errorMessageView: LiveData<String?> = errorMessage

    /**
     * Created inside init rather than passed in, so only the calls made here feed its LiveData.
     */
    val repository: NoneEligibleRepository
    /**
     * Assigned last in init, as a mutable copy of the collected device info.
     */
    val queryParams: MutableMap<String, String>

    /**
     * Set only on add-wallet SUCCESS. An ERROR leaves the previous value in place.
     */
    var zWallet: ZWallet? = null

    init {
        repository = NoneEligibleRepository()

        // Null when the request has no paymentMethodRequest.
        adapterData.titleText = promoBasedPaymentMethodRequest.paymentMethodRequest?.phone

        title.setValue(data?.headerData?.title)

        // Initial list, shown before any init data. A later init result replaces it.
        _itemsData.setValue(adapterData.buildItems())

        // observeForever needs no lifecycle owner, so this callback fires whether or not any UI is
        // showing.
        repository.initResultLiveData.observeForever(Observer {
            it.data?.let { countryDetails ->
                countryDetails.initSdkResponse?.let { initSdkData ->
                    adapterData.tagline = initSdkData.tagline
                    // Null tagline or subtitle values are copied into the builder unchanged.
                    adapterData.subtitleText = initSdkData.subtitle
                    _itemsData.setValue(adapterData.buildItems())
                }
            }
        })

        // The response is set synchronously, but the loading flag goes through postValue.
        // Observers therefore see the new response before isLoading turns false.
        repository.addWalletResultLiveData.observeForever(Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    val data: GSONGenericAddWalletResponse? = it.data
                    zWallet = data?.getzWallet()
                    _addWalletResponse.setValue(data)
                    isLoading.postValue(false)
                }

                Resource.Status.ERROR -> {

                    // The ERROR branch still publishes whatever data the resource carries, which
                    // may be null. zWallet is left untouched.
                    val data: GSONGenericAddWalletResponse? = it.data
                    _addWalletResponse.setValue(data)
                    isLoading.postValue(false)
                }

                Resource.Status.LOADING -> isLoading.postValue(true)

                else -> {
                }
            }
        })

        repository.linkWalletResultLiveData.observeForever(Observer {
            when (it.status) {

                Resource.Status.LOADING -> {
                    isLoading.postValue(true)
                }

                Resource.Status.SUCCESS -> {
                    // Missing data is replaced by a default-constructed response, so its fields
                    // can be read below without null checks.
                    val linkWalletGsonResponse: GsonGenericLinkWalletResponse = it.data ?: GsonGenericLinkWalletResponse()

                    // Fallback text used when the response has no usable message: the resource
                    // message first, then the fixed string.
                    val errorMsg: String = (it.message ?: ResourceUtils.getString(
                        R.string.payments_account_could_not_be_linked))

                    // Exact, case-sensitive match. Any other status, including null, takes the
                    // failure branch.
                    val isLinkWalletResponseSuccess: Boolean = "success" == linkWalletGsonResponse.status

                    if (isLinkWalletResponseSuccess) {

                        val wallet: ZWallet? = linkWalletGsonResponse.wallet

                        ReviewsFeedUtils.trackEventWithDefaults("SDKLinkWalletSuccess",
                            if (wallet?.wallet_id != null) wallet.wallet_id.toString() else null,
                            linkWalletGsonResponse.status)

                        // A "success" status alone is not enough: a result is posted only when a
                        // wallet object is present, tagged "linked_wallet".
                        if (wallet != null) {
                            resultData.postValue(PaymentOptionsUtils.ResultData(wallet, "linked_wallet"))
                        } else {

                            ReviewsFeedUtils.trackEventWithDefaults("SDKLinkWalletFailure", "wallet object is null")

                            // Uses ?: here, so an empty message is posted as is. The branch below
                            // treats an empty message like a missing one. For example, a message
                            // of "" posts "" here but posts errorMsg below.
                            errorMessage.postValue(linkWalletGsonResponse.message ?: errorMsg)

                        }
                    } else {

                        ReviewsFeedUtils.trackEventWithDefaults("SDKLinkWalletFailure", linkWalletGsonResponse.message)

                        errorMessage.postValue(if (!linkWalletGsonResponse.message.isNullOrEmpty()) linkWalletGsonResponse.message else errorMsg)
                    }

                    // Runs after every SUCCESS sub-branch, so loading always clears once a
                    // response is processed.
                    isLoading.postValue(false)
                }

                Resource.Status.ERROR -> {

                    // Transport-level failure: the resource message, or the fixed string when it
                    // is null.
                    errorMessage.postValue(it.message
                        ?: ResourceUtils.getString(R.string.payments_account_could_not_be_linked))

                    isLoading.postValue(false)
                }

                else -> {
                }
            }
        })


        // When the SDK repository is null, or getCountryDetails returns null, no init request is
        // sent and the list keeps its initial build.
        PaymentsSdk.paymentMethodsRepository?.let {
            it.getCountryDetails(FormBody.Builder().build())?.enqueue(InitCallback(repository))
        }

        queryParams = DeviceInfoUtils.collectDeviceInfo().toMutableMap()
    }

    /**
     * The action comes from sectionData, not from the click, and walletId is forwarded only for
     * "link_wallet". Any other action is only recorded.
     */
    fun onOptionClicked(walletId: String?) {
        ReviewsFeedUtils.trackEventWithDefaults("SDKPromoPageBottomSheetClicked",
            sectionData.action)

        when (sectionData.action) {
            "link_wallet" -> {
                    _actionEvent.setValue(Event(ActionEvent(Actions.LINK_WALLET, sectionData.paymentMethodObject, walletId)))
            }
            "add_card" -> {
                _actionEvent.setValue(Event(ActionEvent(Actions.ADD_CARD, sectionData.paymentMethodObject)))
            }
        }
    }

}
