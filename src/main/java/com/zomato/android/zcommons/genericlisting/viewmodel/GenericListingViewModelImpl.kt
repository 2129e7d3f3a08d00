/*
 * Turns repository results into screen state for a generic listing. The repository's listingResult
 * is mapped into itemsLiveData, and each emission also posts overlay, header, pull-to-refresh,
 * blocker, polling and button values as a side effect. Because of this, those streams only update
 * while itemsLiveData is observed. pollingResult feeds footerLiveData in the same way.
 * handleAction routes user actions by action type and data class to one-shot events or repository
 * calls, while retry and refreshPage reload through repository.fetchListing and onCleared stops
 * polling.
 */
package com.zomato.android.zcommons.genericlisting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map

import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.genericlisting.data.DeleteIdProofActionData
import com.zomato.android.zcommons.genericlisting.repo.GenericListingRepository
import com.zomato.android.zcommons.genericlisting.utils.GenericListingCurator
import com.zomato.android.zcommons.genericlisting.utils.GenericListingPollingModel
import com.zomato.android.zcommons.utils.NitroOverlayProvider
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.data.action.OpenGenericListingPageAction
import com.zomato.ui.lib.data.action.ToastActionData
import com.zomato.ui.lib.utils.rv.pulltorefresh.PullToRefreshModel

class GenericListingViewModelImpl(private val repository: GenericListingRepository) :
    BaseCommonsKitViewModel(), GenericListingViewModelContract {
    override val rvItemsLiveData: MutableLiveData<List<UniversalRvData>> = MutableLiveData()
    override val headerLiveData: MutableLiveData<HeaderData> = MutableLiveData()
    override val buttonLiveData: MutableLiveData<ButtonData> = MutableLiveData()
    override val overlayLiveData: MutableLiveData<NitroOverlayData?> = MutableLiveData()
    override val pullToRefreshLiveData: MutableLiveData<PullToRefreshModel> = MutableLiveData()
    override val pollingLiveData: MutableLiveData<GenericListingPollingModel?> = MutableLiveData()
    override val openPageEvent: SingleLiveEvent<OpenGenericListingPageAction> = SingleLiveEvent()
    override val actionPairLiveData: MutableLiveData<Pair<String?, ActionItemData?>> =
        MutableLiveData()
    override val alertActionLiveData: MutableLiveData<Event<AlertActionData?>> = MutableLiveData()
    override val dismissEvent: SingleLiveEvent<Event<Boolean>> = SingleLiveEvent()
    override val alertLiveData: MutableLiveData<Event<AlertData?>> = MutableLiveData()
    override val notifyHostEvent: MutableLiveData<Boolean> = MutableLiveData()
    override val scrollToPositionLiveData: MutableLiveData<Int> = MutableLiveData()
    override val toastLiveData: SingleLiveEvent<Event<String?>> =
        SingleLiveEvent<Event<String?>>()
    /**
     * The repository's actionResult stream itself is exposed, so values the repository emits reach
     * observers without passing through this class.
     */
    override val actionLiveData: LiveData<ActionItemData> = repository.actionResult
    override val blockersLiveData: MutableLiveData<List<BlockerItemData>> = MutableLiveData()

    // Updates overlay, header, pull-to-refresh and button state from the listing result status
    override val itemsLiveData: MediatorLiveData<Any?> =
        repository.listingResult.map<_, Any?> { result ->
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    // The listing's rows are its results (top level, else inside its response),
                    // curated into list items.
                    val entityResponse = result.data?.let { GenericListingCurator().extractResults(it, null) }
                    // A success with no entity response still shows the overlay, with retry. When
                    // the entity is present, the overlay is hidden.
                    val showOverlay = entityResponse == null
                    // Example: a SUCCESS whose data is null gives a null entityResponse, so the
                    // error overlay is shown with retry as its callback and the map emits null.
                    overlayLiveData.postValue(
                        if (showOverlay) NitroOverlayProvider.getErrorOverlayData(this::retry)
                        else NitroOverlayProvider.buildOverlayData(normal = true)
                    )

                    val header = result.data?.headerTitle
                    // The header is posted only when present, so a response without one keeps the
                    // previous header on screen.
                    if (header != null) {
                        headerLiveData.postValue(header)
                    }
                    // Hands refreshPage to the view as its callback, and refreshPage reloads
                    // through repository.fetchListing.
                    pullToRefreshLiveData.postValue(PullToRefreshModel(false, this::refreshPage))
                    // Blockers and polling data are posted even when null, so a success without
                    // them clears what an earlier success set.
                    blockersLiveData.postValue(result.data?.blockerItems)
                    pollingLiveData.postValue(result.data?.genericListingResponseData?.pollingData)

                    // A missing button is still posted, as null.
                    buttonLiveData.postValue(result.data?.bottomButton)
                    // The labelled return makes the curated entity, or null, the value that
                    // itemsLiveData emits.
                    return@map entityResponse

                }

                // Loading and error only change the overlay, so the header, button, blockers and
                // polling keep their last values.
                Resource.Status.LOADING -> {
                    overlayLiveData.postValue(NitroOverlayProvider.buildOverlayData(loading = true))
                }

                Resource.Status.ERROR -> {
                    overlayLiveData.postValue(NitroOverlayProvider.getErrorOverlayData(this::retry))
                }

                else -> null
            }
        } as MediatorLiveData<Any?>
    /**
     * Emits the curated polled response, or null when a poll result carries no data. Like
     * itemsLiveData, it only runs while observed.
     */
    override val footerLiveData: MediatorLiveData<Any?> =
        repository.pollingResult.map<_, Any?> {
            // A polled listing that arrived replaces the page's rows.
            it.data?.let { response -> GenericListingCurator().extractResults(response, null) }
        } as MediatorLiveData<Any?>

    override fun resetState() {

    }

    override fun handleAction(action: ActionItemData?): Boolean {
        // The dismiss_page type is checked before the data class, so such an action dismisses the
        // page whatever its actionData holds.
        if (action?.actionType == "dismiss_page") {
            dismissEvent.postValue(Event(true))
            return true
        }
        // A null action, or data of any other class, matches no branch and falls through to return
        // false.
        when(action?.actionData) {
            is OpenGenericListingPageAction -> {
                (openPageEvent as MutableLiveData<OpenGenericListingPageAction?>).postValue(action?.actionData as? OpenGenericListingPageAction)
                return true
            }
            is AlertActionData -> {
                alertActionLiveData.postValue(Event(action?.actionData as AlertActionData))
                return true
            }
            is DeleteIdProofActionData -> {
                repository.deleteDocument((action?.actionData as? DeleteIdProofActionData)?.postBackParams)
                return true
            }
            is AlertData -> {
                // Alert and toast use setValue, so they must run on the main thread and are
                // delivered at once. The postValue calls above are queued instead.
                alertLiveData.setValue(
                    Event(action?.actionData as? AlertData)
                )
                return true
            }

            is ToastActionData -> {
                toastLiveData.setValue(
                    Event((action?.actionData as? ToastActionData)?.title?.text)
                )
                return true
            }
        }
        return false
    }

    /**
     * Builds the view model with the given repository for ViewModelProvider. Only
     * GenericListingViewModelImpl or a supertype of it is accepted.
     */
    class ViewModelFactory(private val genericListingRepo: GenericListingRepository) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(GenericListingViewModelImpl::class.java)) {
                return GenericListingViewModelImpl(genericListingRepo) as T
            } else {
                throw IllegalArgumentException("Unknown Class Name!")
            }
        }
    }

    override fun postAction(action: ActionItemData?, postBackParams: String?) {
        // The pair order is postBackParams, then action. If several pairs are posted before the
        // main thread runs, postValue keeps only the latest.
        actionPairLiveData.postValue(Pair(postBackParams, action))
    }

    override fun onCleared() {
        super.onCleared()
        // Stops repository polling when the view model is cleared, so polling does not outlive the
        // screen.
        repository.stopPolling()
    }

    override fun refreshPage() {
        // refreshPage and retry both load the listing again.
        repository.fetchListing()
    }

    override fun retry() {
        repository.fetchListing()
    }
}
