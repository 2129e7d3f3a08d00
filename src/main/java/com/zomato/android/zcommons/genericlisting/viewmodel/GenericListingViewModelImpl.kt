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
import com.zomato.android.zcommons.genericlisting.utils.GenericListingPollingModel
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
    override val alertActionLiveData: MutableLiveData<Event<AlertActionData?>?> = MutableLiveData()
    override val dismissEvent: SingleLiveEvent<Event<Boolean>> = SingleLiveEvent()
    override val alertLiveData: MutableLiveData<Event<AlertData?>?> = MutableLiveData()
    override val toastLiveData: SingleLiveEvent<Event<String?>?> =
        SingleLiveEvent<Event<String?>?>()
    override val actionLiveData: LiveData<ActionItemData> = repository.getActionResult()
    override val blockersLiveData: MutableLiveData<List<BlockerItemData>> = MutableLiveData()

    // Updates overlay, header, pull-to-refresh and button state from the listing result status
    override val itemsLiveData: MediatorLiveData<Any?> =
        repository.getListingResult().map<_, Any?> { result ->
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    val entityResponse = result.data?.entityResponse
                    // A success with no entity response still shows the overlay, with retry and
                    // with progress and error animation off. When the entity is present, the
                    // overlay is hidden.
                    val showOverlay = entityResponse == null
                    overlayLiveData.i(NitroOverlayData(showOverlay, null, this::retry, !showOverlay, !showOverlay))

                    val header = result.data?.headerData
                    // A missing header leaves the previously posted header in place.
                    if (header != null) {
                        headerLiveData.i(header)
                    }
                    pullToRefreshLiveData.i(PullToRefreshModel(result.data?.pullToRefresh == true, this::refreshPage))

                    // The bottomSheet primary button wins over the bottomSheetData one. If both
                    // are missing, null is still posted.
                    val buttonData =
                        result.data?.bottomSheet?.primaryButton
                            ?: result.data?.bottomSheetData?.primaryButton
                    buttonLiveData.i(buttonData)
                    // On success, the lambda yields the entity response, which may be null.
                    return@map entityResponse

                }

                Resource.Status.LOADING -> {
                    // While loading, the overlay shows progress and offers no retry.
                    overlayLiveData.i(NitroOverlayData(true, null, null, showProgress = true, showLoadingErrorAnimation = false))
                }

                Resource.Status.ERROR -> {
                    // On error, the overlay offers retry with progress off.
                    overlayLiveData.i(
                        NitroOverlayData(
                            true,
                            null,
                            this::retry,
                            showProgress = false,
                            showLoadingErrorAnimation = false
                        )
                    )
                }

                else -> null
            }
        } as MediatorLiveData<Any?>
    override val footerLiveData: MediatorLiveData<Any?> =
        repository.getPollingResult().map<_, Any?> {
            // The footer follows the polling result's error button.
            it.errorButtonData
        } as MediatorLiveData<Any?>

    override fun resetState() {

    }

    override fun handleAction(action: ActionItemData?): Boolean {
        // Checked before the payload type, so "dismiss_page" dismisses whatever actionData
        // carries.
        if (action?.actionType == "dismiss_page") {
            dismissEvent.i(Event(true))
            return true
        }
        // A null action, or a payload type not listed here, falls through and returns false.
        when(action?.actionData) {
            is OpenGenericListingPageAction -> {
                (openPageEvent as MutableLiveData<OpenGenericListingPageAction?>).i(action?.actionData as? OpenGenericListingPageAction)
                return true
            }
            is AlertActionData -> {
                alertActionLiveData.i(Event(action?.actionData as AlertActionData))
                return true
            }
            is DeleteIdProofActionData -> {
                // postBackParams may be null and is passed to the repository as is.
                repository.deleteDocument((action?.actionData as? DeleteIdProofActionData)?.postBackParams)
                return true
            }
            is AlertData -> {
                alertLiveData.k(
                    Event(action?.actionData as? AlertData)
                )
                return true
            }

            is ToastActionData -> {
                toastLiveData.k(
                    Event((action?.actionData as? ToastActionData)?.title?.text)
                )
                return true
            }
        }
        return false
    }

    class ViewModelFactory(private val genericListingRepo: GenericListingRepository) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(GenericListingViewModelImpl::class.java)) {
                return GenericListingViewModelImpl(genericListingRepo) as T
            } else {
                // This factory builds only this view model; any other class throws.
                throw IllegalArgumentException("Unknown Class Name!")
            }
        }
    }

    override fun postAction(action: ActionItemData?, postBackParams: String?) {
        // The pair is ordered as post-back params first, then the action.
        actionPairLiveData.i(Pair(postBackParams, action))
    }

    override fun onCleared() {
        super.onCleared()
        // Stops repository polling once the view model is cleared.
        repository.stopPolling()
    }

    override fun refreshPage() {
        // refreshPage goes through repository.refresh, while retry refetches the listing.
        repository.refresh()
    }

    override fun retry() {
        repository.fetchListing()
    }
}
