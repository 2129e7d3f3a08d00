/*
 * Connects a confirm-location screen to a ConfirmLocationState holder. Most of the LiveData it
 * exposes are the holder's own streams, passed through or mapped, while one-shot SingleLiveEvents
 * carry navigation, errors and results out to the view. UI callbacks such as tag edits, camera
 * idle, map ready and retry are forwarded to the holder. Clicks go through setActionItem, which
 * dispatches on the action type string and falls back to onRetry. The holder's save state and
 * loadingOverlay together drive combinedState, and a finished save is routed by repo.buttonMode;
 * onCleared detaches the forever observer attached at construction.
 */
package com.zomato.library.locations.address.v2.viewmodels

import android.animation.ObjectAnimator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.application.zomato.partner.dining.R
import com.google.android.gms.maps.model.LatLngBounds
import com.zomato.android.locationkit.data.HeaderInfo
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.locationkit.data.POIData
import com.zomato.android.locationkit.data.PinLocationInfo
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationStateListener
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.zcommons.utils.GlowAnimationUtils
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.locations.ZomatoLocationManager
import com.zomato.library.locations.address.v2.AddressResultModel
import com.zomato.library.locations.address.v2.models.AddressResult
import com.zomato.library.locations.address.v2.models.AddressTag
import com.zomato.library.locations.address.v2.models.SearchBarConfig
import com.zomato.library.locations.address.v2.network.AddressRequest
import com.zomato.library.locations.address.v2.repo.ConfirmLocationState
import com.zomato.library.locations.fragment.UpdateLocationPromptFragment
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.map.MapData

/**
 * Takes the state holder through its constructor; AddressViewModelFactory below builds it with
 * that holder.
 */
class ConfirmLocationViewModel(val repo: ConfirmLocationState) :
    ViewModel(),
    AddressLocationViewModel,
    LocationStateListener {

    /**
     * Set only by setLoading and read by footerState; it is kept apart from repo.loadState so that
     * either one can hold the footer in its busy state.
     */
    private var loadingValue: Boolean = false
    /**
     * Zero means no glow tap is pending; onMapReady sets it back to zero after tracking one, so
     * each setDelay leads to at most one tracked tap.
     */
    private var requestDelay: Long = 0L
    /**
     * Stays null until setMarkerAnimator runs, and onMapReady passes whatever is held to the glow
     * cancellation.
     */
    private var animator: ObjectAnimator? = null

    override val locationPair = SingleLiveEvent<Pair<String, String?>?>()
    override val starterConfig2 = SingleLiveEvent<LocationSearchActivityStarterConfig>()
    override val modelEvent = SingleLiveEvent<AddressResult>()
    override val addressResult = SingleLiveEvent<AddressResultModel>()
    override val refreshEvent = SingleLiveEvent<Void?>()
    /**
     * actionItem and finishEvent are the holder's own event objects, so anything the holder posts
     * reaches observers of this view model directly.
     */
    override val actionItem: SingleLiveEvent<ActionItemData?> = repo.successAction
    override val error = SingleLiveEvent<String>()
    override val finishEvent: SingleLiveEvent<Void?> = repo.getResultEvent()
    override val permissionEvent = SingleLiveEvent<LocationSearchActivityStarterConfig>()

    override val isConfirmVisible: LiveData<Boolean?> = repo.primaryButtonEnabled
    /**
     * True for any non-null snapping config, false while it is null.
     */
    val snappingVisible: LiveData<Boolean> = repo.snappingConfig.map { it != null }
    override val mapFooter: LiveData<LocationMapFooter?> = repo.mapFooter

    init {
        repo.locationChangeVisible
    }

    override val locationPromptInit: LiveData<UpdateLocationPromptFragment.LocationPromptInitModel?> =
        repo.locationPrompt
    override val mapData: LiveData<MapData?> = repo.mapData
    override val mapBounds: LiveData<LatLngBounds?> = repo.mapBounds
    override val snappingConfig: LiveData<ZomatoLocation.SnappingConfig?> = repo.snappingConfig
    override val primaryButton: LiveData<ButtonData?> = repo.confirmButtonLive
    override val secondaryButton: LiveData<ButtonData?> = repo.secondaryButtonLive
    /**
     * A null config from the holder becomes a default SearchBarConfig, so observers never receive
     * null here.
     */
    override val searchBarConfig: LiveData<SearchBarConfig> = repo.searchBarConfig.map { it ?: SearchBarConfig() }
    override val networkEvent: SingleLiveEvent<AddressRequest?> = repo.fetchResponse
    override val pinCount: LiveData<Int?> = repo.pinIconSize
    override val actionButton: LiveData<ButtonData?> = repo.mapLocationButtonLive
    /**
     * loadingFlag and isSearchVisible are opposites over the same stream: while loadState is
     * LOADING the flag is true and search is hidden.
     */
    override val loadingFlag: LiveData<Boolean> = repo.loadState.map { it == LoadState.LOADING }
    override val cameraTarget: LiveData<ZLatLng?> = repo.defaultLatLng
    override val dismissEvent: SingleLiveEvent<Void?> = repo.closeEvent
    override val loadState: LiveData<LoadState?> = repo.loadState
    // True while loading or while the view model is processing.
    override val footerState: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Only loadState changes trigger this source; a change to loadingValue alone is pushed by
        // setLoading, which recomputes the same expression. Example: loadState LOADED with
        // setLoading(true) gives true.
        addSource(repo.loadState) { value = it == LoadState.LOADING || loadingValue }
    }
    override val userLocation: LiveData<ZLatLng?> = repo.mapCenter
    override val poiList: LiveData<List<POIData>?> = repo.pois
    override val isMapLoaded: LiveData<Boolean?> = repo.mapFlowVisible
    override val isSearchVisible: LiveData<Boolean> = repo.loadState.map { it != LoadState.LOADING }
    override val visibilityState: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // True once the holder has a map center, false while it is null.
        addSource(repo.mapCenter) { value = it != null }
    }
    override val queryText = MutableLiveData<String?>()
    override val dialogEvent = SingleLiveEvent<Unit>()
    // 0 without a network, -1 when the load found nothing, else 1.
    override val pinCountState: LiveData<Int> = isSearchVisible.map {
        // Recomputed only when isSearchVisible emits, that is, on loadState changes. The network
        // is checked first, so an offline device gives 0 even when the load ended in NO_CONTENT.
        if (!NetworkUtils.isNetworkAvailable()) 0 else if (loadState.value == LoadState.NO_CONTENT) -1 else 1
    }

    // Observed forever from init until onCleared
    val pinCountObserver = Observer<Int> { }

    /**
     * Fed by initObservers from the holder's save state and from loadingOverlay; true means a save
     * or an overlay-driven location update is in progress.
     */
    override val combinedState = MediatorLiveData<Boolean>()
    val loadingOverlay = MutableLiveData<Boolean>()
    /**
     * Read-only view of loadingOverlay, which is set true before a location is handed to
     * ZomatoLocationManager and false in onLocationStale.
     */
    override val isRefresh: LiveData<Boolean> = loadingOverlay
    override val search = MutableLiveData<String>()
    /**
     * Fixed at construction from the starter config's search title, and empty when that title is
     * null.
     */
    override val placeholder: LiveData<String> = MutableLiveData(repo.initModel.starterConfig.searchTitle.orEmpty())

    override val hint: LiveData<String?> = repo.displayTitle
    override val subtitle: LiveData<String?> = repo.displaySubtitle
    val locationChangeBackgroundColor: LiveData<String> = repo.locationChangeBackgroundColor
    override val messageData: LiveData<MessageData?> = repo.pinMessage
    override val headerInfo: LiveData<HeaderInfo?> = repo.headerInfo
    override val message: LiveData<MessageData?> = repo.gpsMessage
    override val title: LiveData<TextData?> = repo.footerTitle
    // No response gives the sheet a height, so it keeps the fragment's baseline.
    override val bottomSheetHeight = MutableLiveData<Int?>()

    init {
        // Init blocks and property initializers run in declaration order, so this block must stay
        // below combinedState, loadingOverlay and pinCountState; moved above them, it would attach
        // sources to properties that are not yet set.
        initObservers()
    }

    private fun initObservers() {
        // Every save state emission sets combinedState: true for LOADING, and false for all other
        // states once their side effects have run.
        combinedState.addSource(repo.saveState) {
            when (it) {
                LoadState.LOADING -> combinedState.setValue(true)
                LoadState.LOADED -> {
                    // Flow types 1 and 2 reopen the location search, 3 and 4 return the address result
                    when (repo.buttonMode.value) {
                        1, 2 -> permissionEvent.setValue(repo.getLocationSearchConfig(false))
                        // Any other button mode, null included, finishes the save with no event
                        // besides combinedState turning false.
                        3, 4 -> addressResult.setValue(repo.addressResultData)
                    }
                    combinedState.setValue(false)
                }
                LoadState.FAILED -> {
                    showErrorMessage()
                    combinedState.setValue(false)
                }
                else -> {
                    combinedState.setValue(false)
                }
            }
        }

        // A null overlay value is ignored, so it does not clear combinedState; whichever source
        // emits last decides the value.
        combinedState.addSource(loadingOverlay) {
            it?.let {
                combinedState.setValue(it)
            }
        }

        // A map result only computes while observed, so this forever observer keeps pinCountState
        // and isSearchVisible live with no view attached; onCleared removes it.
        pinCountState.observeForever(pinCountObserver)
    }

    override fun onPause() {
        // After a pause, later pin moves are tagged as drags and dragging is enabled; onResume
        // sets the source tag back to current_location.
        repo.setPinDragEnabled(true)
        repo.setSourceTag("map_drag")
    }

    override fun onResume() {
        repo.setSourceTag("current_location")
    }

    override fun isFetching(): Boolean {
        // Only in button mode 1 with an unsaved address does this post the not-saved title and
        // subtitle for the view and return true; every other case returns false and posts nothing.
        if (repo.buttonMode.value == 1 && repo.hasUnsavedAddress()) {
            val pair = Pair(
                ResourceUtils.getString(
                    R.string.ordersdk_address_not_saved_title,
                ),
                ResourceUtils.getString(
                    R.string.ordersdk_address_not_saved_subtitle,
                ),
            )
            locationPair.setValue(pair)
            return true
        }
        return false
    }

    fun showErrorMessage() {
        // The text is chosen by the network state at the moment of failure: the retry message when
        // online, the no-internet message otherwise.
        val errMessage: String = if (NetworkUtils.isNetworkAvailable()) {
            ResourceUtils.getString(R.string.error_try_again)
        } else {
            ResourceUtils.getString(R.string.emptycases_no_internet)
        }
        error.setValue(errMessage)
    }

    override fun setPrimaryButton(buttonData: ButtonData) {
        repo.setPrimaryButton(buttonData)
    }

    override fun onBackPressed() {
        repo.trackScreenExit()
    }

    override fun onTagClickedWhileDisabled() {
        repo.onTagClickedWhileDisabled()
    }

    override fun clearErrors() {
        repo.clearErrors()
    }

    // A tap on the text tag counts as a tap while disabled, as the tag row reports it.
    override fun onTagSelected(identifier: String) {
        onTagClickedWhileDisabled()
    }

    fun trackEvent(event: String) {
        repo.trackEvent(event)
    }

    override fun onChangeButtonClicked(buttonData: ButtonData) {
        // The change button is tracked first, then its click action is dispatched like any other
        // action.
        trackEvent("BottomsheetChangeButtonTapped")
        setActionItem(buttonData.clickAction)
    }

    /**
     * ViewModel.onCleared is protected and is made public here. It releases the holder's callbacks
     * and the forever observer so that nothing keeps this view model alive after clearing.
     */
    public override fun onCleared() {
        super.onCleared()
        repo.clearCallbacks()
        pinCountState.removeObserver(pinCountObserver)
    }

    override fun onTagChanged(tag: AddressTag, isSelected: Boolean) {
        repo.selectAddressTag(tag, isSelected)
    }

    override fun onTagEdited(identifier: String, text: String, oldText: String) {
        repo.updateAddressField(identifier, text)
    }

    override fun onDefaultTagValueChanged(tag: AddressTag?, value: String) {
        // Only the new value is passed on; the tag argument is not used.
        repo.setAddressAlias(value)
    }

    override fun onStartedAddingTag(tag: AddressTag, value: String) {
        // Alias edits are tracked under the fixed identifier AddressAlias, with true when editing
        // starts and false when it ends; the two generic hooks below use the field's own
        // identifier instead.
        repo.trackAddressFieldEdit("AddressAlias", value, true)
    }

    override fun onEndAddingTag(tag: AddressTag, value: String) {
        repo.trackAddressFieldEdit("AddressAlias", value, false)
    }

    override fun onTagAddingStarted(identifier: String, text: String) {
        repo.trackAddressFieldEdit(identifier, text, true)
    }

    override fun onTagTextUpdated(identifier: String, text: String) {
        repo.trackAddressFieldEdit(identifier, text, false)
    }

    override fun setActionItem(actionItem: ActionItemData?) {
        // A null action, a null type and any unknown type string all go to onRetry, so a missing
        // action still leads to a save or a location update.
        if (actionItem?.actionType != null) {
            when (actionItem.actionType) {
                "goto_current_location" -> refreshEvent.setValue(null)
                "change_app_location" -> onClear()
                "confirm_location_proceed_nu_flow" -> {
                    // The location update runs only when the primary button is enabled and a
                    // current location exists; the overlay is set first so combinedState shows
                    // busy until the update resolves or goes stale.
                    val isOutOfPolygon = repo.primaryButtonEnabled.value
                    if (isOutOfPolygon == true) {
                        repo.currentLocation?.let {
                            loadingOverlay.setValue(true)
                            ZomatoLocationManager.handleLocationUpdate(it, repo.getSourceName())
                        }
                    }
                }
                "edit_address" -> permissionEvent.setValue(repo.getLocationSearchConfig(false))
                "save_address", "upload_address" -> repo.saveUserAddress()
                "update_model_and_save_address" -> {
                    // Both model update types post the same starter add-address model and differ
                    // only in the key string.
                    modelEvent.setValue(
                        AddressResult.AddAddressResult(
                            "update_model_and_save_address",
                            repo.initModel.starterConfig.addAddressModel,
                        ),
                    )
                }
                "show_bottom_prompt" -> {
                    // A prompt payload that is missing or of another type falls back to onRetry.
                    val locationPrompt = actionItem.actionData as? ZomatoLocation.LocationPrompt
                    if (locationPrompt != null) {
                        repo.getLocationPromptInitModel(locationPrompt)
                    } else {
                        onRetry()
                    }
                }
                "update_address_model" -> {
                    modelEvent.setValue(
                        AddressResult.AddAddressResult(
                            "update_address_model",
                            repo.initModel.starterConfig.addAddressModel,
                        ),
                    )
                }
                else -> onRetry()
            }
        } else {
            onRetry()
        }
    }

    override fun onRetry() {
        // Button modes 1 to 4 save through the holder; any other mode, null included, resends the
        // current location, and nothing happens when there is none.
        when (repo.buttonMode.value) {
            1, 2, 3, 4 -> repo.onSaveClicked()
            else -> repo.currentLocation?.let {
                loadingOverlay.setValue(true)
                ZomatoLocationManager.handleLocationUpdate(it, repo.getSourceName())
            }
        }
    }

    override fun onClear() {
        // Unlike onChangeLocationClicked, this does not mark the location as unconfirmed before
        // opening the search.
        repo.clearCurrentLocation()
        postLocationSearch()
    }

    fun onChangeLocationClicked() {
        repo.clearCurrentLocation()
        repo.setLocationConfirmed(false)
        postLocationSearch()
    }

    fun onSearchBarClicked() {
        repo.trackSearchClicked()
    }

    override fun getItems(): List<UniversalRvData> {
        val items = arrayListOf<UniversalRvData>()

        // The pin header comes first when present, and address tag fields follow only in button
        // mode 4, so the list can be empty.
        repo.pinHeader.value?.let {
            items.add(it)
        }

        if (repo.buttonMode.value == 4) {
            items.addAll(repo.getAddressTagFields())
        }

        return items
    }

    override fun onCameraIdle() {
        // Once the camera settles, the search bar is restored and the holder's current action is
        // dispatched, so a null action here also leads to onRetry.
        repo.restoreSearchBarVisibility()
        setActionItem(repo.getActionItem())
    }

    companion object {
        const val ZERO_INDEX = 0
    }

    override fun isEnabled(): Boolean {
        return repo.primaryButtonEnabled.value == true
    }

    fun postLocationSearch() {
        // With no current location the search opens without a refresh.
        val flag = repo.currentLocation?.shouldRefresh ?: false
        starterConfig2.setValue(repo.getLocationSearchConfig(flag))
    }

    override fun setMarkerAnimator(animator: ObjectAnimator) {
        this.animator = animator
    }

    override fun getMarkerAnimator(): ObjectAnimator? {
        return animator
    }

    override fun getRequestDelay(): Long {
        return requestDelay
    }

    override fun setDelay(delay: Long) {
        requestDelay = delay
    }

    override fun onMapReady() {
        // A glow tap is tracked only when a delay was set and GlowAnimationUtils accepts it;
        // resetting the delay stops repeat calls from tracking it again, and the animation is
        // cancelled in every case.
        if (requestDelay != 0L && GlowAnimationUtils.shouldTrackGlowTap(requestDelay)) {
            requestDelay = 0L
            GlowAnimationUtils.trackGlowTap(
                "GlowTap",
                "confirm_location",
                primaryButton.value?.text,
                GlowAnimationUtils.visibleTime.toString(),
                GlowAnimationUtils.totalTime.toString(),
            )
        }
        GlowAnimationUtils.cancelGlowAnimation(animator, "confirm_location")

        // The footer button's click is tracked and then dispatched; a null footer button reaches
        // setActionItem with null and so runs onRetry.
        val item = repo.footerButton
        repo.trackConfirmClick(item)
        setActionItem(item?.clickAction)
    }

    override fun clearSearch() {
        // The retry source tag is set before the fetch so that the refetch is attributed to it.
        repo.setSourceTag("retry")
        repo.retryFetch()
    }

    override fun onLocationResolved(response: LocationFromLatLngResponse?) {
        repo.applyLatLngResponse(response)
    }

    override fun setLoading(loading: Boolean) {
        loadingValue = loading
        // Uses the same formula as footerState's source so both paths agree. Example: loadState
        // LOADED with setLoading(false) gives false.
        footerState.value = repo.loadState.value == LoadState.LOADING || loadingValue
    }

    override fun onLocationStale() {
        // Clearing the overlay also turns combinedState false through its source, then the error
        // is shown.
        loadingOverlay.setValue(false)
        showErrorMessage()
    }

    override fun moveCamera(latLng: ZLatLng) {
        repo.moveMapTo(latLng)
    }

    override fun onSaveClicked() {
        // Posts the location search config with refresh off, the same event as the edit_address
        // action; no save is started here.
        permissionEvent.setValue(repo.getLocationSearchConfig(false))
    }

    override fun setCurrentLocation(zomatoLocation: ZomatoLocation) {
        repo.setLocation(zomatoLocation)
    }

    override fun setLocationPair(noLocationPopup: Pair<String, String?>) {
        repo.showNoLocationPopup(noLocationPopup)
    }

    override fun setSearchQuery(query: String) {
        search.value = query
    }

    override fun setMapVisible(visible: Boolean) {
        repo.setSearchBarVisible(visible)
    }

    override fun setPinInfo(info: PinLocationInfo?) {
        repo.updatePinInfo(info)
    }

    override fun setMapFooter(locationMapFooter: LocationMapFooter) {
        repo.setMapFooter(locationMapFooter)
    }

    /**
     * Ignores modelClass and builds a ConfirmLocationViewModel every time; the unchecked cast
     * relies on callers asking for this class.
     */
    class AddressViewModelFactory(val addressRepo: ConfirmLocationState) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ConfirmLocationViewModel(addressRepo) as T
        }
    }
}
