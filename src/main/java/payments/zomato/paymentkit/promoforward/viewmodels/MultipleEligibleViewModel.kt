/*
 * Builds a list of multi-eligible items from the given sections and bottom sheet data, then
 * rebuilds it when the repository's init-SDK data arrives with a tagline and subtitle. It also
 * follows the repository's UPI collect results, turning loading, success and error into loading
 * flags, an error message or an ADD_VPA action event. Option clicks become SELECT or ADD_CARD
 * events. Both repository streams are sources of itemsData, and MediatorLiveData only observes its
 * sources while it has an active observer, so nothing here reacts unless something observes items.
 * Construction calls fetchInitializeSdk once.
 */
package payments.zomato.paymentkit.promoforward.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.commons.common.Event
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsRepository
import payments.zomato.paymentkit.paymentmethodsv2.Utils.ActionEvent
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.response.BottomSheetData
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.promoforward.recyclerview.multieligible.MultipleEligibleItem
import payments.zomato.paymentkit.promoforward.recyclerview.multieligible.MultipleEligibleItemBuilder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption

class MultipleEligibleViewModel(
    private val sectionItems: List<SectionDataItem>?,
    data: BottomSheetData?,
    val app: Application,
    val repository: PaymentOptionsRepository
) : AndroidViewModel(app) {

    /**
     * Keeps tagline and subtitle between builds, so each buildItems call reflects whatever was
     * last assigned to it.
     */
    private val multiEligibleBuilder: MultipleEligibleItemBuilder =
        MultipleEligibleItemBuilder(sectionItems, data, app)

    val title = MutableLiveData<String?>()
    val actionEvent = MutableLiveData<Event<ActionEvent>>()
    val actionEventView: LiveData<Event<ActionEvent>> = actionEvent
    val itemsData = MediatorLiveData<List<MultipleEligibleItem>>()
    val items: LiveData<List<MultipleEligibleItem>> = itemsData

    val isLoading = MutableLiveData<Boolean>()
    val isLoadingView: LiveData<Boolean> = isLoading

    val isButtonLoading = MutableLiveData<Boolean>()
    val isButtonLoadingView: LiveData<Boolean> = isButtonLoading

    val errorMessage = MutableLiveData<String>()
    val errorMessageView: LiveData<String> = errorMessage

    init {
        // LOADING raises both isLoading and isButtonLoading, while the SUCCESS and ERROR branches
        // below set only isButtonLoading back to false.
        itemsData.addSource(repository.upiCollectLiveData, Observer { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> {
                    isLoading.setValue(true)
                    isButtonLoading.setValue(true)
                }
                Resource.Status.SUCCESS -> {
                    isButtonLoading.setValue(false)
                    val response = resource.data?.responseContainer
                    // Success needs a non-null container, a status exactly equal to "success" and
                    // a non-null upiCollect. A null status compares false because the literal is
                    // on the left. Any other outcome shows the server message, or the fallback
                    // string when that message is null.
                    if (response != null && "success" == response.status && response.upiCollect != null) {
                        ReviewsFeedUtils.trackEventWithDefaults("SDKAddVpaSuccess")
                        actionEvent.setValue(Event(ActionEvent(Actions.ADD_VPA, response.upiCollect)))
                    } else {
                        errorMessage.setValue(
                            response?.message
                                ?: app.getString(R.string.payments_failed_to_add_upi_id)
                        )
                        ReviewsFeedUtils.trackEventWithDefaults("SDKAddVpaFailure")
                    }
                }
                Resource.Status.ERROR -> {

                    isButtonLoading.setValue(false)
                    errorMessage.setValue(app.getString(R.string.payments_failed_to_add_upi_id))
                    ReviewsFeedUtils.trackEventWithDefaults("SDKAddVpaFailure")
                }
                else -> {
                }
            }
        })

        // The status is not checked: any emission whose data carries a non-null initSdkResponse
        // rebuilds the list, and a null tagline or subtitle is copied into the builder as is.
        itemsData.addSource(repository.initSdkLiveData, Observer {
            it.data?.let { countryDetails ->
                countryDetails.initSdkResponse?.let { initSdkData ->
                    multiEligibleBuilder.tagline = initSdkData.tagline
                    multiEligibleBuilder.subtitleText = initSdkData.subtitle
                    // Replaces the whole list rather than patching items, so the adapter sees a
                    // fresh list on every init result.
                    itemsData.setValue(multiEligibleBuilder.buildItems())
                }
            }
        })


        // Title is null when data or its headerData is null.
        title.setValue(data?.headerData?.title)

        // Gives the UI a list before any init data exists. A later init result overwrites it with
        // a rebuild.
        itemsData.setValue(multiEligibleBuilder.buildItems())

        // Runs after both sources are registered, so its result is delivered through the init-SDK
        // source above.
        repository.fetchInitializeSdk()
    }

    /**
     * The click is recorded with the item's action, then mapped to an event. Any action other than
     * "select" or "add_card", including null, is only recorded.
     */
    fun onOptionClicked(item: PaymentOption) {

        ReviewsFeedUtils.trackEventWithDefaults("SDKPromoPageBottomSheetClicked",
            item.action)

        when (item.action) {
            "select" -> {
                actionEvent.setValue(Event(ActionEvent(Actions.SELECT, item)))
            }
            "add_card" -> {
                    actionEvent.setValue(Event(ActionEvent(Actions.ADD_CARD, item)))
            }
        }
    }
}
