/*
 * Drives the location search screen: it merges the current-location row, add-address row, shared,
 * pinned and saved addresses, search results and loaders into one recycler list, and turns taps
 * into selection, confirmation, edit, share and delete events. Data comes from the
 * LocationSearchHost repo through LiveData sources wired in init and is cached in fields such as
 * curatedAddresses, searchResultItems and searchErrorItem. The companion's updateItems rebuilds
 * the whole list from those fields into searchStateLiveData. Typed queries are debounced on a
 * Handler before repo.searchLocations runs, and the results return through handleSearchResult.
 * Device fixes are reverse-geocoded in setCurrentLocation, and refreshItems and selectLocation
 * then pick between confirm-location, address-model and direct-result events.
 */
package com.zomato.library.locations.search.ui

import android.location.Location
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.library.zomato.commonskit.commons.ZConsumerTracker
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.locationkit.data.PinLocationInfo
import com.zomato.android.locationkit.data.PinnedAddressConfig
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationFlow
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.locationkit.utils.MapConfig
import com.zomato.android.locationkit.utils.ResultType
import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper
import com.zomato.android.zcommons.legacyViews.SectionHeaderRvData
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData
import com.zomato.android.zcommons.utils.getSafeScope
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.getItemSafely
import com.zomato.commons.helpers.safeString
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.android.locationkit.utils.LocationUtils
import com.zomato.library.locations.address.init.AddressFormSource
import com.zomato.library.locations.address.init.toAddressFormSource
import com.zomato.library.locations.address.v2.AddressResultModel
import com.zomato.library.locations.address.v2.models.AddressResult
import com.zomato.library.locations.address.v2.network.AddressRequest
import com.zomato.library.locations.address.v2.network.LocationFetcherImpl
import com.zomato.library.locations.address.v2.views.ConfirmLocationFragment
import com.zomato.library.locations.newuser.models.NewUserLocationInitConfig
import com.zomato.library.locations.search.model.AddressFormActivityEvent
import com.zomato.library.locations.search.model.LocationSearchHost
import com.zomato.library.locations.search.model.SearchResult
import com.zomato.library.locations.search.recyclerview.data.AddAddressItemData
import com.zomato.library.locations.search.recyclerview.data.CurrentLocationItemData
import com.zomato.library.locations.search.recyclerview.data.CurrentLocationItemDataV2
import com.zomato.library.locations.search.recyclerview.data.DrawableImageData
import com.zomato.library.locations.search.recyclerview.data.ErrorItemData
import com.zomato.library.locations.search.recyclerview.data.ImageTextType33Data
import com.zomato.library.locations.search.recyclerview.data.LocationItemData
import com.zomato.library.locations.search.recyclerview.data.PinnedLocationItemData
import com.zomato.library.locations.search.recyclerview.data.SeeMoreButtonData
import com.zomato.library.locations.search.recyclerview.data.SeparatorItemData
import com.zomato.library.locations.search.recyclerview.data.TextItemData
import com.zomato.library.locations.search.recyclerview.data.V2SeparatorItemData
import com.zomato.library.locations.tracking.LocationTrackerImpl
import com.zomato.library.locations.tracking.LocationUiTracking
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.RestaurantUploadManager
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale
import kotlin.math.max

/**
 * Takes the repo, which supplies all data and does the network and storage work, and an optional
 * tracker. Every tracker call is null-safe, so a null tracker, as ViewModelFactory passes, just
 * skips those analytics.
 */
open class LocationSearchViewModel(
    open val repo: LocationSearchHost,
    val tracker: LocationUiTracking? = null
) : ViewModel(), LocationSearchViewModelApi {

    /**
     * Debounce settings are read from preferences once, at construction. A non-positive delay
     * falls back to 300 ms. setSearchQuery uses the first delay while debounceCounter is at or
     * below debounceThresholdCharLength and the second delay after that.
     */
    private val debounceDelayBeforeThreshold =
        BasePreferencesManager.getInt("LOCATION_DEBOUNCE_DELAY_BEFORE_THRESHOLD", 300).takeIf { it > 0 } ?: 300
    private val debounceDelayAfterThreshold =
        BasePreferencesManager.getInt("LOCATION_DEBOUNCE_DELAY_AFTER_THRESHOLD", 300).takeIf { it > 0 } ?: 300
    /**
     * This is at least 1 even when the preference is 0 or negative. With a stored value of 3, a
     * query of one or two characters posts no search and resets debounceCounter.
     */
    private val debounceMinChars = max(BasePreferencesManager.getInt("LOCATION_DEBOUNCE_MIN_CHAR", 0), 1)
    /**
     * This is the number of debounced edits that get the "before" delay. With a value of 2, the
     * first two non-empty edits after a reset wait debounceDelayBeforeThreshold, and the third and
     * later edits wait debounceDelayAfterThreshold.
     */
    private val debounceThresholdCharLength =
        BasePreferencesManager.getInt("LOCATION_DEBOUNCE_THRESHOLD_CHAR_LENGTH", 1).takeIf { it > 0 } ?: 1

    companion object {
        val powerByGoogleIconRes = R.drawable.powered_by_google_on_white

        /**
         * Appends a separator only when the list does not already end in either separator type, so
         * callers can call it freely without doubling dividers. An empty list gets one separator.
         */
        fun addSeparator(items: ArrayList<RecyclerItem>) {
            if (items.lastOrNull() !is SeparatorItemData && items.lastOrNull() !is V2SeparatorItemData) {
                items.add(V2SeparatorItemData(ResourceUtils.getColor(R.color.sushi_indigo_050)))
            }
        }

        /**
         * Rebuilds the whole list from the view model's cached state and publishes it. While the
         * view is paused, it only sets pendingRefresh, and onResume runs the build later. While
         * isSearchDirectSuccess is set, meaning a search is loading, the published list is empty.
         * The error case shows cached results above the error row, the success case shows results,
         * and the default case adds every non-search section.
         */
        fun updateItems(viewModel: LocationSearchViewModel) {
            if (viewModel.isViewActive) {
                val newItems = ArrayList<RecyclerItem>()

                if (!viewModel.isSearchDirectSuccess) {
                    val errorItem = viewModel.searchErrorItem
                    val searchItems = viewModel.searchResultItems

                    when {
                        /**
                         * Case in which there is an error for the input query.
                         */
                        errorItem != null -> {
                            // Results cached from an earlier search stay visible above the error
                            // row, with a separator above and below them.
                            if (searchItems != null) {
                                addSeparator(newItems)
                                newItems.addAll(searchItems)
                                addSeparator(newItems)
                                if (viewModel.showDrawableDivider) {
                                    // The attribution image is added only when at least one cached
                                    // row is a LocationItemData.
                                    val hasLocation = searchItems.any { it is LocationItemData }
                                    if (hasLocation) {
                                        val drawable = ResourceUtils.getDrawable(powerByGoogleIconRes)
                                        newItems.add(DrawableImageData(drawable, 0.4f))
                                    }
                                }
                            }

                            // A pending current-location detection replaces the error row with a
                            // loader. Otherwise the row's message is rewritten on each build with
                            // the current query.
                            if (viewModel.pendingLocationReset) {
                                newItems.add(createLoaderOverlay())
                            } else {
                                errorItem.message = ResourceUtils.getFormattedString(
                                    R.string.no_results_found_for_query,
                                    viewModel.currentQuery
                                )
                                newItems.add(errorItem)
                            }
                        }

                        /**
                         * Case in which it searches for the input query successfully.
                         */
                        searchItems != null -> {
                            if (viewModel.pendingLocationReset) {
                                newItems.add(createLoaderOverlay())
                            } else {
                                addSeparator(newItems)
                                newItems.addAll(searchItems)
                                // A null count counts as 0. With a zero count, the non-search
                                // sections are appended with every flag off, so there is no
                                // separator, current-location row, loader, add-address row or
                                // saved address list. Shared and pinned addresses still appear
                                // because addNonSearchSections does not gate them by flags.
                                val addressCount = viewModel.repo.getSearchItemCount().value ?: 0
                                if (addressCount == 0) {
                                    viewModel.addNonSearchSections(newItems, false, false, false, false, false)
                                }
                            }
                        }

                        /**
                         * default case
                         */
                        else -> {
                            viewModel.addNonSearchSections(newItems, true, true, true, true, true)
                        }
                    }
                }

                viewModel.searchStateLiveData.value = CuratedData(newItems, false)
            } else {
                viewModel.pendingRefresh = true
            }
        }

        /**
         * Thin grey divider that handleSearchResult places between rows inside a search card.
         */
        fun createSeparator(): V2SeparatorItemData {
            return V2SeparatorItemData(
                ResourceUtils.getColor(R.color.sushi_grey_200),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            )
        }

        /**
         * Loader row that replaces list sections while the current location is being detected or
         * addresses are loading. The cast lets setType be called on the overlay before its other
         * fields are set.
         */
        fun createLoaderOverlay(): UniversalOverlayData {
            return UniversalOverlayData().apply {
                (this as CustomRecyclerViewData).setType(5)
                backgroundColor = ResourceUtils.getColor(R.color.sushi_indigo_050)
                sizeType = 3
                overlayType = 2
                progressBarType = 1
            }
        }

        /**
         * Builds a section header with no separator of its own. It is used for the pinned, shared
         * and saved address titles.
         */
        fun createSectionHeader(title: String): SectionHeaderRvData {
            return SectionHeaderRvData(0).apply {
                this.title = title
                this.showSeparator = false
            }
        }

        /**
         * Returns the O2 serviceability flag of LocationService.place, or null when no place is
         * set. trackAndSelect passes it into location tracking.
         */
        fun getAddressFormSourceFor(): Boolean? {
            return LocationService.place?.isO2Serviceablity
        }

        /**
         * Only eventName varies between callers; the page, category and action values are fixed.
         */
        fun trackSearchTap(eventName: String?) {
            Jumbo.sendEvent("selected_location", "location_search_page", eventName, "", "button_tap")
        }
    }

    /**
     * Holds the latest config from the repo's pinned-address LiveData. While it is null,
     * createAddressItem hides the pin controls and marks every address as unpinned.
     */
    private var pinnedAddressConfig: PinnedAddressConfig? = null
    private var searchPosition: Int = 0
    /**
     * True only between a LOADING search resource and the next resource. updateItems publishes an
     * empty list while it is set.
     */
    private var isSearchDirectSuccess: Boolean = false
    /**
     * Set when updateItems runs while the view is paused. onResume checks it and rebuilds.
     */
    private var pendingRefresh = false
    /**
     * Holds the reverse-geocoded device location and, below it, the raw fix it came from.
     * refreshItems and onSearchTextChanged need both before they can use the current location.
     */
    private var currentZomatoLocation: ZomatoLocation? = null
    private var currentLocation: Location? = null
    /**
     * True while current-location detection is running. While it is set, loaders replace the
     * address sections and the search rows.
     */
    private var pendingLocationReset = false
    /**
     * Saved-address rows prepared by curateAddresses, pinned rows first, possibly trimmed and
     * followed by a see-more button.
     */
    private var curatedAddresses: ArrayList<RecyclerItem>? = null
    private var searchResultItems: ArrayList<RecyclerItem>? = null
    private var searchErrorItem: ErrorItemData? = null
    var pendingConfirmLocation: Boolean = false
    /**
     * Counts debounced edits since the last reset, which decides which of the two debounce delays
     * applies.
     */
    private var debounceCounter = 0
    /**
     * Set by refreshItems when the current location is wanted but not yet resolved. The
     * reverse-geocode callback in setCurrentLocation then finishes the selection.
     */
    private var isAwaitingLocation = false
    /**
     * Once onUseCurrentLocation sets this, the address-sharing tooltip snippets are no longer
     * added under address rows.
     */
    private var addressSharingInfoShown = false
    private var isMapMoved = false
    /**
     * Set by onRefresh so that all saved-address search results show instead of being collapsed.
     * Any call to setSearchQuery clears it.
     */
    private var isTopSearchActive = false
    /**
     * Address id of the last edit opened through the new add-address flow. getCurrentLocationValue
     * reads it and onRetry clears it.
     */
    private var lastSelectedAddressId: Int? = null

    private val event = SingleLiveEvent<LocationEvent>()
    /**
     * This event object is the repo's own, so events the repo posts reach observers of
     * getResultEvent.
     */
    private val uiEvents: SingleLiveEvent<UiEvent> = repo.getUiEvents()
    private val loadingEvent = SingleLiveEvent<Boolean>()
    val toastMessage = SingleLiveEvent<String>()
    val locationSelectedEvent = SingleLiveEvent<Pair<ZomatoLocation, ResultType>>()
    private val addressResultEvent = SingleLiveEvent<Pair<AddressResultModel, ResultType>>()
    private val deviceLocation = SingleLiveEvent<ZomatoLocation>()
    private val addressEvent = SingleLiveEvent<AddressFormActivityEvent>()
    private val searchLoading = SingleLiveEvent<Boolean>()
    val confirmLocationInit = SingleLiveEvent<ConfirmLocationFragment.InitModel>()
    private val searchErrorFlag = SingleLiveEvent<Boolean>()
    private val confirmLocationWithLocation =
        SingleLiveEvent<Pair<ConfirmLocationFragment.InitModel?, Location>>()
    /**
     * Emits single rows whose state changed, such as resolved location details, item updates or a
     * share loader, so the UI can redraw one row without rebuilding the list.
     */
    val itemsLiveData = MediatorLiveData<RecyclerItem>()

    private val messageData: LiveData<MessageData> = repo.getTopMessage()
    private val textLiveData: LiveData<TextData> = repo.getHeaderText()
    private val getMessageData: LiveData<MessageData> = repo.getFooterMessage()
    private val buttonLiveData: LiveData<ButtonData> = repo.getActionButton()
    private val pinLocationLiveData: LiveData<PinLocationInfo> = repo.getPinLocationInfo()
    private val locationFromLatLngLiveData: LiveData<LocationFromLatLngResponse> = repo.getLocationResponse()
    private val voidEvent: SingleLiveEvent<Void> = repo.getCloseEvent()
    private val mapFooterLiveData: LiveData<LocationMapFooter> = repo.getMapFooter()
    val pairLiveData: LiveData<Pair<String, String>> = repo.getLocalityNames()
    private val isAutoSelectEnabled = repo.isAutoSelectEnabled()
    val showDrawableDivider = repo.shouldShowPoweredByGoogle()
    private val lastSelectedText: SingleLiveEvent<String> = repo.getErrorToastEvent()
    /**
     * Starts in the user-location flow. onLocationTagChanged switches it to the search flow when
     * the query has text.
     */
    private val flowLiveData = MutableLiveData(LocationFlow.LOCATION_FLOW_USER_LOCATION)
    private val addressModelEvent: SingleLiveEvent<AddressResult> = SingleLiveEvent()
    private var pinnedSectionHeader: SectionHeaderRvData =
        createSectionHeader(ResourceUtils.getString(R.string.pinned_addresses).uppercase())
    /**
     * Address ids whose pin-cell impression has already been tracked. onLocationSelected adds ids,
     * and pinning an address removes its id so the next impression is tracked again.
     */
    private val pinnedLocationIds = LinkedHashSet<Int?>()
    /**
     * The next pin toggle takes this rank, which starts at 1000 and grows by one per toggle.
     * Pinned rows sorted by pinRank therefore keep the order in which they were toggled, for
     * example 1000 before 1001.
     */
    private var pinRank: Int = 1000
    /**
     * Republishes the repo's pinned config only after the pinned header and pinnedAddressConfig
     * have been updated, so observers see matching state.
     */
    private val pinnedConfigLiveData = MediatorLiveData<PinnedAddressConfig>()

    /**
     * One carousel row holds every pinned address. addNonSearchSections refills its data on each
     * rebuild.
     */
    val pinnedLocationItemData: PinnedLocationItemData by lazy {
        PinnedLocationItemData()
    }

    /**
     * Carries the toast text posted when a disabled pinned address is tapped. It is exposed
     * through getNonDeliverableToastLiveData.
     */
    private val addressFormSource = MutableLiveData<String>()
    /**
     * A mapped copy of the repo's address updates with an empty observer. init registers the
     * observer with observeForever and onCleared removes it.
     */
    private val addressUpdates = repo.getAddressUpdates().map { it }
    private val addressObserver = Observer<Any?> { }
    /**
     * False between onPause and onResume. updateItems defers its work while this is false.
     */
    private var isViewActive = true
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view model.
     * Debounced searches are posted on it, and onCleared drops any that are still pending.
     */
    val handler = Handler()
    private val loadStateLiveData: LiveData<Pair<Int, LoadState>> = repo.getLoadState()
    /**
     * Holds the list built by updateItems. It is also where user addresses and search results are
     * observed, so those updates arrive only while this LiveData has active observers.
     */
    private val searchStateLiveData = MediatorLiveData<CuratedData>()
    /**
     * Carries the tab index posted by onTabSelected. It is exposed through getResultCodeEvent.
     */
    private val pinRankEvent = SingleLiveEvent<Int>()
    private val refreshEvent = SingleLiveEvent<Boolean?>()
    private val pinnedLocationItem = MutableLiveData<RecyclerItem?>()
    private val searchQueryLiveData = MutableLiveData<String?>()
    private val popupData = MutableLiveData<Pair<Boolean, TextData>>()
    /**
     * Emits a removed row at once so the UI can drop it before the repo's delete finishes.
     */
    private val removedItem = SingleLiveEvent<RecyclerItem?>()
    override val backEvent = SingleLiveEvent<Boolean?>()

    // Loading while the list loads or a search is pending.
    override val loadingState = MediatorLiveData<Boolean>().apply {
        // Each source recomputes the OR with the other source's current value, so the flag stays
        // true until both sources are false.
        addSource(loadingEvent) { value = it == true || searchLoading.value == true }
        addSource(searchLoading) { value = it == true || loadingEvent.value == true }
    }

    override fun getRefreshEvent(): SingleLiveEvent<Boolean?> = refreshEvent

    override fun getPinnedLocationItem(): LiveData<RecyclerItem?> = pinnedLocationItem

    override fun getSearchQueryLiveData(): MutableLiveData<String?> = searchQueryLiveData

    override fun getDeeplinkData(): LiveData<Pair<Boolean, TextData>> = popupData

    override fun getSetQueryData(): LiveData<RecyclerItem?> = removedItem
    /**
     * Older current-location row. Only its loading flag is touched, in onSearchTextChanged.
     */
    private val currentLocationItem = CurrentLocationItemData()
    /**
     * The current-location row that goes into the list. Permission, detection and geocode
     * callbacks change it in place, and getSelectedIndex replaces it with the instance found in
     * the published list.
     */
    var currentLocationItemV2 = CurrentLocationItemDataV2(false, null, false, false, true)

    val addAddressItemLazy: AddAddressItemData by lazy {
        AddAddressItemData()
    }

    val sharedAddressesTitleLazy: SectionHeaderRvData by lazy {
        createSectionHeader(
            ResourceUtils
                .getString(R.string.shared_addresses)
                .uppercase()
        )
    }

    val userAddressesTitleLazy: SectionHeaderRvData by lazy {
        createSectionHeader(
            ResourceUtils
                .getString(R.string.saved_addresses)
                .uppercase()
        )
    }

    /**
     * Last query passed to setSearchQuery. While it is empty, the address sections show and
     * curateAddresses re-renders.
     */
    override var currentQuery: String? = ""

    /**
     * One-off navigation events. Both classes compare by their wrapped model, so two events with
     * equal models are equal and have equal hash codes.
     */
    sealed interface UiEvent {
        object NoOpEvent : UiEvent

        class StartConfirmLocationEvent(val initModel: ConfirmLocationFragment.InitModel) : UiEvent {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is StartConfirmLocationEvent) return false
                return initModel == other.initModel
            }

            override fun hashCode(): Int = initModel.hashCode()

            override fun toString() = "StartConfirmLocationEvent(initModel=$initModel)"
        }

        class StartNewUserLocationEvent(val initConfig: NewUserLocationInitConfig) : UiEvent {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is StartNewUserLocationEvent) return false
                return initConfig == other.initConfig
            }

            override fun hashCode(): Int = initConfig.hashCode()

            override fun toString() = "StartNewUserLocationEvent(initConfig=$initConfig)"
        }
    }

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so every field above
     * exists before this block runs. A field moved below it would still be unset when updateItems
     * runs at the end. MediatorLiveData passes source values on only while it has active
     * observers.
     */
    init {
        if (repo.shouldFetchOnInit()) {
            refreshLocations()
        }
        searchErrorFlag.value = repo.shouldShowSearchError()
        // Each config change rebuilds the pinned header from the config's title, or from the
        // default string when there is none, before the config is stored and republished.
        pinnedConfigLiveData.addSource(repo.getPinnedAddressConfigLiveData()) {
            val title = it?.title?.text ?: ResourceUtils.getString(R.string.pinned_addresses)
            pinnedSectionHeader = createSectionHeader(title.uppercase())
            pinnedAddressConfig = it
            pinnedConfigLiveData.value = it
        }

        // A null address list is ignored, so the last curated rows stay in place.
        searchStateLiveData.addSource(repo.getUserAddresses()) {
            if (it != null) {
                curateAddresses(it)
            }
        }
        searchStateLiveData.addSource(repo.getSearchResults()) {
            handleSearchResult(it)
        }
        addressUpdates.observeForever(addressObserver)
        // Location details arrive after the repo has fetched them for a tapped row. The row's
        // loader is cleared, and once its location counts as resolved, selection goes on as if the
        // row had just been tapped. The row is emitted in every case so its loader disappears.
        itemsLiveData.addSource(repo.getLocationDetailsEvent()) {
            it?.loading = false
            if (it?.zomatoLocation != null) {
                if (isLocationResolved(it.zomatoLocation!!, it.identifier)) {
                    it.identifier?.let { identifier ->
                        handleLocationSelected(it, identifier)
                    }
                }
            }
            itemsLiveData.value = it
        }
        itemsLiveData.addSource(repo.getErrorEvent()) {
            // A null error falls back to a message that depends on whether a network is available.
            val errorMessageToDisplay = it ?: getErrorMessage()
            toastMessage.value = errorMessageToDisplay
        }
        itemsLiveData.addSource(repo.getItemUpdateEvent()) {
            itemsLiveData.value = it
        }

        // The repo listens for restaurant uploads until onCleared removes it.
        RestaurantUploadManager.getInstance().addListener(repo)
        updateItems(this)
    }

    /**
     * Fetches addresses on the IO dispatcher. The empty exception handler swallows any failure, so
     * errors reach the UI only through what the repo publishes.
     */
    override fun refreshLocations() {
        getSafeScope().launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            repo.fetchAddresses()
        }
    }

    /**
     * Returns the try-again message when a network is available and the no-internet message
     * otherwise.
     */
    fun getErrorMessage(): String {
        return if (NetworkUtils.isNetworkAvailable()) {
            ResourceUtils.getString(R.string.error_try_again)
        } else {
            ResourceUtils.getString(R.string.emptycases_no_internet)
        }
    }

    /**
     * True for the INTERNAL result type, or when the repo says it handles results itself.
     */
    override fun isLocationPinned(): Boolean {
        return repo.getResultType() == ResultType.INTERNAL || repo.shouldHandleResultInternally()
    }

    override fun onUseCurrentLocation() {
        addressSharingInfoShown = true
    }

    override fun updateLocationView() {
        updateItems(this)
    }

    // A granted location permission clears the current-location row's error so it can detect
    // again; a denial leaves the row as it is.
    override fun onPermissionUpdated(activated: Boolean, precise: Boolean) {
        if (activated) {
            currentLocationItemV2.error = false
            updateItems(this)
        }
    }

    /**
     * Receives a device fix or a detection failure. On failure, the row shows its error, a toast
     * appears only if the row was loading, and waiting stops. On success, the fix is
     * reverse-geocoded. The callback stores the resolved location and row title, and if
     * refreshItems is waiting and readiness equals 1, it calls refreshItems(false) to finish the
     * selection. A null fix without an error only clears the error flag and pendingLocationReset.
     */
    override fun setCurrentLocation(location: Location?, hasError: Boolean) {
        val locationItem = currentLocationItemV2
        locationItem.error = hasError
        pendingLocationReset = false
        if (hasError) {
            if (locationItem.loading) {
                LocationUtils.getLocationMessage(hasError)?.let {
                    toastMessage.value = it
                }
            }
            isAwaitingLocation = false
            currentLocationItemV2.loading = false

            updateItems(this)
            return
        }
        if (location == null) {
            return
        }
        currentLocation = location

        val locationFetcher = LocationFetcherImpl()

        val latLng = ZLatLng(location.latitude, location.longitude)

        // An accuracy of -1 is sent when LocationService reports that no location is available.
        val accuracy = if (LocationService.isLocationAvailable()) location.accuracy else -1.0f

        val appSource = repo.getSource()?.lowercase(Locale.getDefault())

        locationFetcher.fetchLocation(
            latLng,
            accuracy = accuracy,
            isMapMoved = false,
            pageType = appSource,
            source = "search_page",
            callback = object : ResponseCallback<AddressRequest> {
                override fun onSuccess(data: AddressRequest) {
                    val response = data.response
                    currentZomatoLocation = response?.location
                    val item = currentLocationItemV2
                    item.loading = false
                    // If the response has no title, the row title is set to null.
                    item.title = response?.uiData?.locationData?.currentLocationInfo?.title?.text
                    updateItems(this@LocationSearchViewModel)
                    if (isAwaitingLocation && (LocationService.locationReadiness == 1)) {
                        refreshItems(false)
                    }
                }

                // A failure marks the row as in error and stops its loader. pendingLocationReset
                // was already cleared before the request.
                override fun onFailure(error: Throwable?) {
                    val item = currentLocationItemV2
                    item.loading = false
                    item.error = true
                    updateItems(this@LocationSearchViewModel)
                }
            })
    }

    /**
     * Toggles a pin. The row's current isPinned value picks unpin or pin tracking, keyed by the
     * config's tracking key, or an empty key without a config, and by address id, or 0 when
     * missing. Pinning also forgets the address's impression so it is tracked again. Each toggle
     * takes the next pinRank before the repo saves the change.
     */
    override fun onLocationPinned(item: LocationItemData) {
        val isPinned = item.isPinned == true
        var key = ""
        pinnedAddressConfig?.run {
            key = this.trackingConfig?.key ?: ""
        }

        val map = mapOf(Pair(key, item.zomatoLocation?.addressId ?: 0))

        if (isPinned) {
            RequestHeaders.provider?.let {
                it.getTracker()
                TrackingDispatcher.trackEvent(
                    BaseTrackingData.fromList(pinnedAddressConfig?.trackingConfig?.unpinTrackingData),
                    "tap",
                    map,
                    null,
                    null
                )
            }
        } else {
            RequestHeaders.provider?.let {
                it.getTracker()
                TrackingDispatcher.trackEvent(
                    BaseTrackingData.fromList(pinnedAddressConfig?.trackingConfig?.pinTrackingData),
                    "tap",
                    map,
                    null,
                    null
                )
            }
            item.zomatoLocation?.let {
                pinnedLocationIds.remove(it.addressId)
            }
        }
        item.pinRank = pinRank
        pinRank += 1
        repo.updatePinStatus(item)
    }

    /**
     * Tracks the tap and starts selecting the current location as a user action.
     */
    override fun onPageOpened(query: String) {
        trackCurrentLocationTap(query)
        refreshItems(true)
    }

    /**
     * Tracks a cell impression once per address id, recording the id in pinnedLocationIds. A row
     * without a location is tracked every time, because nothing is recorded for it.
     */
    override fun onLocationSelected(item: LocationItemData) {
        var key = ""
        pinnedAddressConfig?.run {
            key = this.trackingConfig?.key ?: ""
        }

        val map = mapOf(Pair(key, item.zomatoLocation?.addressId ?: 0))
        if (!pinnedLocationIds.contains(item.zomatoLocation?.addressId)) {
            RequestHeaders.provider?.let {
                it.getTracker()
                TrackingDispatcher.trackEvent(
                    BaseTrackingData.fromList(pinnedAddressConfig?.trackingConfig?.cellTrackingData),
                    "impression",
                    map,
                    null,
                    null
                )
            }
            item.zomatoLocation?.let {
                pinnedLocationIds.add(it.addressId)
            }
        }
    }

    override fun getResultCodeEvent(): SingleLiveEvent<Int> {
        return pinRankEvent
    }

    override fun getPinnedAddressConfig(): PinnedAddressConfig? {
        return pinnedAddressConfig
    }

    override fun getPinLocationInfo(): LiveData<PinLocationInfo> {
        return pinLocationLiveData
    }

    override fun refreshLocation() {
        isMapMoved = true
    }

    override fun isMapMoved(): Boolean {
        return isMapMoved
    }

    /**
     * Replays a render that was skipped while the view was paused.
     */
    override fun onResume() {
        isViewActive = true
        if (pendingRefresh) {
            updateItems(this)
        }
    }

    /**
     * Maps the address to a location and emits it with the repo's current result type.
     */
    open override fun saveUserAddress(userAddress: UserAddress) {
        val zomatoLocation: ZomatoLocation = ZomatoLocationDataMapper.toZomatoLocation(userAddress)
        repo.shouldSetAsDeviceLocation()
        val locationSelectedPair = Pair(zomatoLocation, repo.getResultType())
        locationSelectedEvent.value = locationSelectedPair
    }

    /**
     * Every call cancels pending searches and clears isTopSearchActive. A non-empty query hides
     * the search spinner, tells the repo the query changed, and schedules repo.searchLocations
     * after the debounce delay. With the defaults of 300/300 ms and a threshold of 1, the first
     * edit (counter 1) gets the before delay and the second edit (counter 2) gets the after delay.
     * An empty or null query clears the search and resets the counter.
     */
    override fun setSearchQuery(query: String?) {
        isTopSearchActive = false
        // Removes every callback and message on this handler, not only searches.
        handler.removeCallbacksAndMessages(null)
        currentQuery = query
        searchQueryLiveData.value = query
        if (!TextUtils.isEmpty(query)) {
            searchLoading.value = false
            repo.onQueryChanged()
            debounceCounter += 1
            // The lambda captures the query as it was when posted. A later edit cancels it through
            // removeCallbacksAndMessages.
            query?.let {
                if (it.length >= debounceMinChars) {
                    handler.postDelayed(
                        { repo.searchLocations(it) },
                        if (debounceCounter <= debounceThresholdCharLength) debounceDelayBeforeThreshold.toLong() else debounceDelayAfterThreshold.toLong()
                    )
                } else {
                    debounceCounter = 0
                }
            }
        } else {
            repo.clearSearch()
            debounceCounter = 0
        }
    }

    /**
     * Starts selecting the current location. The non-short-circuit "or" evaluates every check; if
     * permission, GPS, a readiness of 1, an error-free row or a resolved location is missing, the
     * loader shows and detection is requested. The starter config's map location is always
     * cleared. With a resolved location and a raw fix, the selection happens at once; otherwise
     * isAwaitingLocation stays true and setCurrentLocation's callback comes back here.
     */
    fun refreshItems(fromUserTap: Boolean) {
        isAwaitingLocation = true
        if (!LocationService.hasLocationPermission() or !LocationService.isGpsProviderEnabled
            or !(LocationService.locationReadiness == 1) or currentLocationItemV2.error or (currentZomatoLocation == null)
        ) {
            setLoadingVisible(true, fromUserTap)
        }
        // This is called for its side effect of setting config.mapConfig to one with a null
        // location. The returned model is dropped.
        getConfirmLocationInitModel(null)
        val location = currentZomatoLocation
        if (location != null && currentLocation != null && (LocationService.locationReadiness == 1)) {
            isAwaitingLocation = false
            selectLocation(location)
        }
    }

    override fun getDismissEvent(): SingleLiveEvent<Void> {
        return voidEvent
    }

    override fun dismissSearch() {
        // Posting null on the void event signals the dismissal.
        voidEvent.value = null
    }

    override fun onAddressResult(addressModel: AddressResultModel) {
        repo.onAddressResult(addressModel)
    }

    override fun getSearchEvent(): SingleLiveEvent<AddressFormActivityEvent> {
        return addressEvent
    }

    override fun getLocalityNames(): LiveData<Pair<String, String>> {
        return pairLiveData
    }

    /**
     * Tracks the tap with the query as its source. With a resolved location and a raw fix, it
     * emits both, adding a confirm model only for the EXTERNAL result type, and stops the row
     * loaders. Otherwise it requests detection and shows the loader until setCurrentLocation or
     * onLocationPermissionDenied clears pendingLocationReset.
     */
    override fun onSearchTextChanged(query: String?) {
        trackCurrentLocationTap(query)
        val location = currentLocation
        if (currentZomatoLocation != null && location != null) {
            val chooseLocationInitModel =
                if (repo.getResultType() == ResultType.EXTERNAL) getConfirmLocationInitModel(
                    null
                ) else null
            val locationsearchpair = Pair(chooseLocationInitModel, location)
            confirmLocationWithLocation.value = locationsearchpair
            currentLocationItem.loading = false
            currentLocationItemV2.loading = false
            updateItems(this)
        } else {
            event.value = LocationEvent.DetectCurrentLocation(true)
            pendingLocationReset = true
            updateItems(this)
        }
    }

    override fun getResultEvent(): SingleLiveEvent<UiEvent> {
        return uiEvents
    }

    /**
     * Tracks the tap, then fills the starter config's map with a copy of the current location.
     * forceEntityName is kept only when that copy has addressId 0. The GPS prompt is enabled
     * before the repo opens the add-address screen.
     */
    override fun onAddAddressClicked() {
        with(repo) {
            if (isO2Source()) {
                Jumbo.track(
                    JumboTables.JumboEventBuilder().apply {
                        eventName = "O2AddNewAddressClicked"
                        entityId = resId?.toString()
                        entityType = getSource()
                    }.build()
                )
            }
            tracker?.trackSourceSelected(getSessionId(), getSourceName())

            trackSearchTap("AddAddressPageOpened")

            getStarterConfig().apply {
                mapConfig = MapConfig(
                    zomatoLocation = LocationService.location?.copyWithoutId()
                )
                val zomatoLocation = mapConfig?.zomatoLocation
                forceEntityName = if (zomatoLocation != null && zomatoLocation.addressId == 0) {
                    mapConfig?.zomatoLocation?.entityName
                } else {
                    null
                }
                shouldShowGPSPrompt = true
            }
            openAddAddress()
        }
    }

    override fun getZomatoLocationEvent(): SingleLiveEvent<ZomatoLocation> {
        return deviceLocation
    }

    override fun getAddressItems(): MediatorLiveData<RecyclerItem> {
        return itemsLiveData
    }

    /**
     * Handles a tapped row. Saved addresses are ignored when the starter config turns address
     * selection off. Pinned rows track a tap, and a pinned row that is shown as disabled only
     * posts the non-deliverable text. A non-blank query selects the search flow. A resolved
     * location is selected at once, with forceEntityName set only for addressId 0. An unresolved
     * search row shows a loader while the repo fetches details, and init's location-details source
     * then completes the selection.
     */
    override fun onLocationTagChanged(item: LocationItemData, identifier: String) {
        with(repo) {
            if (!getStarterConfig().shouldPerformAddressSelection && identifier == "saved_address") {
                return
            }
            val isPinned = item.isPinned == true
            if (isPinned) {
                var key = ""
                pinnedAddressConfig?.run {
                    key = this.trackingConfig?.key ?: ""
                }
                val map = mapOf(Pair(key, item.zomatoLocation?.addressId ?: 0))
                RequestHeaders.provider?.let {
                    it.getTracker()
                    TrackingDispatcher.trackEvent(
                        BaseTrackingData.fromList(pinnedAddressConfig?.trackingConfig?.cellTrackingData),
                        "tap",
                        map,
                        null,
                        null
                    )
                }
                if (item.shouldShowPinnedAddressDisabled()) {
                    addressFormSource.postValue(pinnedAddressConfig?.nonDeliverableAddressToastText)
                    return
                }
            }
            val isQueryEmpty = currentQuery.isNullOrBlank().not()
            if (isQueryEmpty) {
                flowLiveData.value = LocationFlow.LOCATION_FLOW_SEARCH
            } else {
                flowLiveData.value = LocationFlow.LOCATION_FLOW_USER_LOCATION
            }

            val zomatoLocation = item.zomatoLocation ?: return

            if (isLocationResolved(zomatoLocation, identifier)) {
                getStarterConfig().forceEntityName = if (zomatoLocation.addressId == 0) {
                    zomatoLocation.entityName
                } else {
                    null
                }
                item.zomatoLocation = zomatoLocation

                handleLocationSelected(item, identifier)
            } else {
                item.loading = true
                itemsLiveData.value = item
                fetchLocationDetails(item)
            }
        }
    }

    override fun getConfirmLocationEvent(): SingleLiveEvent<ConfirmLocationFragment.InitModel> {
        return confirmLocationInit
    }

    override fun onDoneClicked() {
        tracker?.trackErrorCode(
            searchPosition,
            getSessionId(),
            getResultTypeName(),
            currentQuery
        )
        // Tracking runs first so the current query and position are recorded before the back event
        // is sent.
        backEvent.value = true
    }

    override fun showErrorMessage(message: String?) {
        // Only reports the message to the tracker; nothing is shown to the user here.
        tracker?.trackSettingsResult(
            message,
            getSessionId(),
            getResultTypeName(),
            getSourceName()
        )
    }

    override fun getAddressFormSource(): AddressFormSource {
        return toAddressFormSource(repo.getStarterConfig().source)
    }

    /**
     * Opens editing for a row. In the new add-address flow, it remembers the id and emits an
     * AddressFormActivityEvent with a fixed request code. Otherwise, a positive locationId builds
     * the config from the location itself, and failing that, a positive addressId is looked up
     * among user and shared addresses. When neither gives a config, nothing is emitted.
     */
    override fun onLocationEdit(item: LocationItemData) {
        item.zomatoLocation?.let { location ->
            tracker?.trackLocationStored(
                location,
                getSessionId(),
                getSourceName()
            )

            with(repo) {
                if (getStarterConfig().isNewAddAddressFlowEnabled) {
                    lastSelectedAddressId = location.addressId
                    addressEvent.value = AddressFormActivityEvent(12313, location.addressId)
                } else {
                    val locationId = location.locationId
                    val config = if (locationId != null && locationId > 0) {
                        LocationSearchActivityStarterConfig(
                            location,
                            getSessionId(),
                            getStarterConfig().source
                        )
                    } else {
                        val address = if (location.addressId > 0) {
                            findAddressById(location)
                        } else {
                            null
                        }

                        address?.let {
                            LocationSearchActivityStarterConfig(
                                it,
                                resId,
                                getStarterConfig().source,
                                getSessionId()
                            )
                        }
                    }

                    config?.let {
                        val initModel = ConfirmLocationFragment.InitModel(it, true)
                        confirmLocationInit.value = initModel
                    }
                }
            }
        }
    }

    override fun getLoadingEvent(): SingleLiveEvent<Boolean> {
        return loadingEvent
    }

    /**
     * Handles the response of the lat/lng address request made while confirming a location.
     */
    override fun setAddressRequest(request: AddressRequest?) {
        // Success needs isSuccess and also a non-null response whose status is "success".
        val isSuccess =
            request != null && request.isSuccess && request.response != null && request.response?.status == "success"
        // Both branches act only while selectLocation's skip-map branch has set
        // pendingConfirmLocation, and both clear it, so a late or repeated response is ignored. On
        // success, a location is emitted only for the EXTERNAL result type, and also as the device
        // location when the repo asks for that.
        if (request != null && isSuccess && pendingConfirmLocation) {
            val zomatoLocation = request.response?.location
            with(repo) {
                if (getResultType() == ResultType.EXTERNAL && zomatoLocation != null) {
                    if (shouldSetAsDeviceLocation()) {
                        deviceLocation.value = zomatoLocation
                    }
                    locationSelectedEvent.value = Pair(zomatoLocation, getResultType())
                }
            }
            pendingConfirmLocation = false
        }
        if (request != null && !isSuccess && pendingConfirmLocation) {
            loadingEvent.value = false
            val response = request.response
            // Title and subtitle are joined with a space and trimmed. A title "A" with no subtitle
            // gives "A", and when both are missing no toast is shown.
            val errorMessage = (response?.title ?: "") + " " + (response?.subtitle ?: "")
            errorMessage.trim().takeIf { it.isNotEmpty() }?.let {
                toastMessage.value = it
            }
            pendingConfirmLocation = false
        }
    }

    override fun getPinnedConfigLiveData(): MediatorLiveData<PinnedAddressConfig> {
        return pinnedConfigLiveData
    }

    /**
     * Asks the repo to refresh, then re-curates from the address list currently held in the repo's
     * LiveData.
     */
    override fun onHeaderClicked() {
        repo.onPageRefresh()
        repo.getUserAddresses().value?.let {
            curateAddresses(it)
        }
    }

    override fun getReverseGeocodeResponse(): LiveData<LocationFromLatLngResponse> {
        return locationFromLatLngLiveData
    }

    /**
     * Always asks the UI to detect the location. Only a visible loader also sets
     * pendingLocationReset and rebuilds the list; hiding the loader leaves pendingLocationReset
     * unchanged.
     */
    override fun setLoadingVisible(visible: Boolean, isTappedByUser: Boolean) {
        currentLocationItemV2.loading = visible
        event.value = LocationEvent.DetectCurrentLocation(isTappedByUser)
        if (visible) {
            pendingLocationReset = true
            updateItems(this)
        }
    }

    /**
     * Finds the first row of type 9 in the published list. When that row is a
     * CurrentLocationItemDataV2, it becomes currentLocationItemV2, so later changes affect the
     * displayed row. Returns null when there is no list or no such row.
     */
    override fun getSelectedIndex(): Int? {
        val items = searchStateLiveData.value?.list ?: return null
        val index = items.indexOfFirst { it.getType() == 9 }
        if (index != -1 && items[index] is CurrentLocationItemDataV2) {
            currentLocationItemV2 = items[index] as CurrentLocationItemDataV2
            return index
        }
        return null
    }

    override fun getSearchResultLiveData(): SingleLiveEvent<Boolean> {
        return searchLoading
    }

    /**
     * Appends the non-search sections in this order: an optional separator, the current-location
     * row, then either a loader while detection is pending, or the add-address row, shared
     * addresses, the pinned carousel and saved addresses. Sections are collected in sectionItems
     * and appended to items in one step at the end.
     */
    open fun addNonSearchSections(
        items: ArrayList<RecyclerItem>,
        includeCurrentLocation: Boolean,
        includeLoader: Boolean,
        includeAddAddress: Boolean,
        includeAddresses: Boolean,
        includeTopSeparator: Boolean
    ) {
        if (includeTopSeparator) {
            addSeparator(items)
        }
        if (repo.shouldShowCurrentLocation() && includeCurrentLocation) {
            items.add(currentLocationItemV2)
        }
        val sectionItems = ArrayList<RecyclerItem>()
        if (pendingLocationReset) {
            // While detecting, the current-location row gets the base bottom radius and no bottom
            // separator.
            val locationItem = items.firstOrNull { it is CurrentLocationItemDataV2 } as? CurrentLocationItemDataV2
            locationItem?.let {
                it.bottomRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
                it.showBottomSeparator = false
            }
            if (includeLoader) {
                sectionItems.add(createLoaderOverlay())
            }
        } else {
            if (repo.shouldShowAddAddress() && includeAddAddress) {
                // With the current-location row present, that row and the add-address row both get
                // the femto bottom radius and a separator between them. The base radius is used
                // when the repo hides the current-location row.
                val locationItem = items.firstOrNull { it is CurrentLocationItemDataV2 } as? CurrentLocationItemDataV2
                if (locationItem != null) {
                    if (repo.shouldShowCurrentLocation()) {
                        locationItem.bottomRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_femto)
                        addAddressItemLazy.bottomRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_femto)
                    } else {
                        locationItem.bottomRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
                        addAddressItemLazy.bottomRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
                    }
                    locationItem.showBottomSeparator = true
                }
                val addAddressItems = mutableListOf<RecyclerItem>(addAddressItemLazy)
                // With needAddressModel, a loader follows the add-address row while load type 1 is
                // LOADING. sectionItems is still empty at this point, so both choices insert at
                // position 0.
                val index = if (repo.getStarterConfig().needAddressModel) {
                    val loadState = repo.getLoadState().value
                    if (loadState != null && loadState.first == 1 && loadState.second == LoadState.LOADING) {
                        addAddressItems.add(createLoaderOverlay())
                    }
                    0
                } else {
                    sectionItems.size
                }
                sectionItems.addAll(index, addAddressItems)
            }
            if (!ListUtils.isNullOrEmpty(repo.getSharedAddresses())) {
                sectionItems.add(sharedAddressesTitleLazy)
                // Shared rows hide the edit and share options. A separator follows every shared
                // row except the last.
                repo.getSharedAddresses()?.forEachIndexed { index, address ->
                    val item = createAddressItem(index, address)
                    item.showEditOptions = false
                    item.showShareOption = false
                    sectionItems.add(item)
                    if (index < (repo.getSharedAddresses()?.size ?: 1) - 1) {
                        addSeparator(sectionItems)
                    }
                }
            }

            // The carousel is rebuilt from scratch on every call. Pinned rows are reset to a
            // plain, non-loading look without edit or share options. Rows whose isPinned is null
            // count as neither pinned nor unpinned.
            pinnedLocationItemData.data = ArrayList()
            var unpinnedCount = 0
            val addresses = curatedAddresses
            if (pinnedAddressConfig != null && addresses != null) {
                addresses.forEach {
                    val data = it as? LocationItemData
                    if (data?.isPinned == true) {
                        data.isDisabledForPin = false
                        data.showEditOptions = false
                        data.loading = false
                        data.loadingShare = false
                        data.showShareOption = false
                        pinnedLocationItemData.data?.add(data)
                    } else if (data?.isPinned == false) {
                        unpinnedCount++
                    }
                }
            }
            if (!pinnedLocationItemData.data.isNullOrEmpty()) {
                val pinnedItems = pinnedLocationItemData.data
                // Sorts ascending by pinRank, which comes from the address in createAddressItem or
                // from onLocationPinned's counter. A null rank sorts first.
                if (pinnedItems != null && pinnedItems.size > 1) {
                    pinnedItems.sortBy { it.pinRank }
                }
                sectionItems.add(pinnedSectionHeader)
                sectionItems.add(pinnedLocationItemData)
                pinnedLocationItem.value = pinnedLocationItemData
            }

            // Saved addresses appear when any unpinned row exists or pinning is off, the curated
            // list is not empty, and the caller allows them. A custom title from the repo replaces
            // the default header.
            if ((unpinnedCount > 0 || pinnedAddressConfig == null) && !ListUtils.isNullOrEmpty(curatedAddresses) && includeAddresses) {
                if (repo.shouldShowSavedAddressesTitle()) {
                    val title = repo.getSavedAddressesTitle()
                    if (title != null) {
                        sectionItems.add(createSectionHeader(title))
                    } else {
                        sectionItems.add(userAddressesTitleLazy)
                    }
                }
                curatedAddresses?.forEachIndexed { index, item ->
                    val data = item as? LocationItemData
                    if (pinnedAddressConfig != null && data != null) {
                        data.isDisabledForPin = false
                    }
                    if (data?.isPinned != true) {
                        if (data?.isPinned == false) {
                            if (pinnedAddressConfig != null) {
                                val pinnedCount = pinnedLocationItemData.data?.size ?: 0
                                // Every unpinned row is disabled for pinning once the pinned count
                                // reaches maxLimit, which Integer.parseInt reads from its string,
                                // with 4 as the default. With a limit of "4", four pinned rows
                                // disable all unpinned rows and three pinned rows leave them
                                // enabled.
                                val maxLimit = pinnedAddressConfig?.maxLimit?.let { Integer.parseInt(it) } ?: 4
                                data.isDisabledForPin = pinnedCount >= maxLimit
                            }
                            sectionItems.add(data)
                            // Sharing tooltip snippets of type image_text_snippet_type_33 are
                            // placed right after their address row. When any of them pass the
                            // filter, the row uses the femto bottom radius and reports its share
                            // button position.
                            if (!ListUtils.isNullOrEmpty(data.uiData)) {
                                data.uiData?.forEach { snippetResponse ->
                                    val snippetData = snippetResponse.snippetData
                                    val snippetType = snippetResponse.layoutData?.snippetType
                                    if (snippetData is SnippetItemListResponse<*>) {
                                        // The sharing tooltip is added only until
                                        // onUseCurrentLocation is called. Each snippet also
                                        // needs the preference switch on, fewer than
                                        // maxUserDismissCount (default 3) dismissals and fewer
                                        // than maxImpressionCount (default 5) impressions.
                                        if (snippetType == "image_text_snippet_type_33" && !addressSharingInfoShown) {
                                            val sharingInfoItems = snippetData.itemList
                                                ?.filterIsInstance<ImageTextSnippetDataType33>()
                                                ?.filter { snippet ->
                                                    val maxDismissCount = snippet.maxUserDismissCount ?: 3
                                                    val maxImpressionCount = snippet.maxImpressionCount ?: 5
                                                    BasePreferencesManager.getBoolean("address_sharing_info_enabled", true) &&
                                                        BasePreferencesManager.getInt("address_sharing_info_user_dismiss_count", 0) < maxDismissCount &&
                                                        BasePreferencesManager.getInt("address_sharing_info_impression_count", 0) < maxImpressionCount
                                                }
                                                ?.map { snippet ->
                                                    snippet.elevation = snippet.elevation
                                                        ?: ResourceUtils.getDimension(R.dimen.dimen_0)
                                                    snippet.cardUIData = snippet.cardUIData
                                                        ?: CardUIData(ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side), 0f)
                                                    snippet.tooltipPositionX = ResourceUtils.getDimensionPixelOffset(R.dimen.size_82)
                                                    snippet.isTracked = isMapMoved
                                                    ImageTextType33Data(snippet)
                                                }
                                            if (!sharingInfoItems.isNullOrEmpty()) {
                                                data.shouldNotifyShareButtonPosition = true
                                                data.bottomRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_femto)
                                            }
                                            sharingInfoItems?.forEach {
                                                sectionItems.add(it)
                                            }
                                        }
                                    }
                                }
                            }
                            // The index counts every curated row, so the last curated row gets no
                            // separator. With three rows, separators follow the rows at indices 0
                            // and 1.
                            if (index < (curatedAddresses?.size ?: 1) - 1) {
                                addSeparator(sectionItems)
                            }
                        } else {
                            // Rows that are not LocationItemData, such as the see-more button, are
                            // added unchanged.
                            sectionItems.add(item)
                        }
                    }
                }
            }
        }
        items.addAll(sectionItems)
    }

    /**
     * Turns user addresses into rows, pinned ones first through a stable sort on !isPinned, and
     * builds each row with its index in the incoming list. When see-more is enabled and has not
     * been tapped, only getMaxAddressCount unpinned rows are kept, all pinned rows stay, and a
     * see-more button follows. With a maximum of 3, one pinned and five unpinned addresses give 1
     * + 3 rows plus the button. The list re-renders only while no query is typed.
     */
    fun curateAddresses(list: List<UserAddress>) {
        list.sortedBy { it.pinRank }
        var items2: ArrayList<RecyclerItem> = list.asSequence()
            .sortedBy { !it.isPinned }
            .map<UserAddress, RecyclerItem> { createAddressItem(list.indexOf(it), it) }
            .toCollection(ArrayList())
        val validAddressCount = items2.count { (it as? LocationItemData)?.isPinned == false }

        if (!repo.isSeeMoreClicked() && validAddressCount > repo.getMaxAddressCount() &&
            repo.getStarterConfig().shouldShowShowMore == true
        ) {
            val tmpAddressList = ArrayList<RecyclerItem>()
            var addedCount = 0

            items2.forEach {
                if ((it as? LocationItemData)?.isPinned == false && addedCount < repo.getMaxAddressCount()) {
                    tmpAddressList.add(it)
                    addedCount++
                } else if ((it as? LocationItemData)?.isPinned == true) {
                    tmpAddressList.add(it)
                }
            }

            tmpAddressList.add(
                SeeMoreButtonData(
                    TextData(
                        ResourceUtils.getString(R.string.see_more),
                        null,
                        null,
                        null,
                        IconData("e92d")
                    ),
                    null,
                    ColorData("grey", "200")
                )
            )

            items2 = tmpAddressList
        }
        // With auto-select on, a single row is selected right away as if it had been tapped, and
        // the last row loses its bottom separator.
        if (isAutoSelectEnabled) {
            if (items2.size == 1) {
                (items2.first() as? LocationItemData)
                    ?.also { onLocationTagChanged(it, it.identifier.safeString()) }
            }
            (items2.lastOrNull() as? LocationItemData)?.showBottomSeparator = false
        }
        curatedAddresses = items2
        if (TextUtils.isEmpty(currentQuery)) {
            updateItems(this)
        }
    }

    override fun getSourceName() = repo.getStarterConfig().source?.source.safeString()

    /**
     * Only active load types, 1 or 2 by default (see isLoadStateActive), change the loader. ERROR
     * also shows the network-aware toast, and any other state hides the loader.
     */
    override fun updateLoadState(loadState: LoadState?, type: Int) {
        if (isLoadStateActive(type)) {
            when (loadState) {
                LoadState.LOADING -> loadingEvent.value = true
                LoadState.LOADED -> loadingEvent.value = false
                LoadState.ERROR -> {
                    loadingEvent.value = false
                    toastMessage.value = getErrorMessage()
                }
                else -> loadingEvent.value = false
            }
        }
    }

    open fun isLoadStateActive(type: Int) = (type == 1 || type == 2)

    /**
     * Tracks the removal and emits the row so the UI can remove it at once. An address with a
     * non-zero id is deleted by the repo. A row without one goes to onLocationRemovedFallback,
     * which does nothing unless a subclass overrides it.
     */
    override fun onLocationRemoved(data: LocationItemData) {
        data.zomatoLocation?.let {
            tracker?.trackLocationSync(it, getSessionId(), getSourceName())
        }
        // The row leaves the list at once; the delete goes on below.
        removedItem.value = data
        val addressId = data.zomatoLocation?.addressId
        if (addressId != null && addressId != 0) {
            repo.deleteAddress(addressId)
            return
        }
        onLocationRemovedFallback(data)
    }

    open fun onLocationRemovedFallback(item: LocationItemData) {
    }

    /**
     * Turns a search Resource into cached rows. A null resource resets all search state. LOADING
     * marks a search as running and returns without re-rendering. ERROR drops the results and
     * caches a no-internet error row. SUCCESS either keeps earlier rows or rebuilds the top
     * snippets followed by address and place rows. Every path except LOADING and a kept non-empty
     * result ends in updateItems.
     */
    fun handleSearchResult(resource: Resource<SearchResult>?) {
        val searchLoading = searchLoading

        if (resource == null) {
            searchLoading.value = false
            searchResultItems = null
            searchErrorItem = null
            isSearchDirectSuccess = false
        } else {
            when (resource.status) {
                Resource.Status.LOADING -> {
                    isSearchDirectSuccess = true
                    searchLoading.value = true
                    searchErrorItem = null
                    return
                }
                Resource.Status.ERROR -> {
                    isSearchDirectSuccess = false
                    searchLoading.value = false
                    searchResultItems = null
                    searchErrorItem = ErrorItemData().apply {
                        bgColor = ColorData("indigo", "050")
                        error = false
                        title = ResourceUtils.getString(R.string.emptycases_no_internet)
                    }
                }
                Resource.Status.SUCCESS -> {
                    isSearchDirectSuccess = false
                    val data = resource.data

                    if (data != null && data.shouldRetainResult) {
                        searchLoading.value = false
                        // Existing rows stay as they are and nothing is re-rendered.
                        if (!searchResultItems.isNullOrEmpty()) {
                            searchErrorItem = null
                            return
                        }
                        this.searchResultItems = ArrayList()

                        // Top snippets get default corner radii only where none is set: the base
                        // radius at the outer ends and femto inside. With three snippets, the
                        // first gets a base top radius and the last a base bottom radius, and
                        // every other corner is femto. A grey separator goes before each snippet
                        // unless the list already ends in one.
                        repo.getTopSearchSnippets()?.forEachIndexed { index, topSearchSnippet ->
                            val cellStartDim =
                                when (index) {
                                    0 -> R.dimen.sushi_spacing_base
                                    else -> R.dimen.sushi_spacing_femto
                                }

                            val cellEndDim =
                                if (index == repo.getTopSearchSnippets()?.lastIndex) {
                                    R.dimen.sushi_spacing_base
                                } else {
                                    R.dimen.sushi_spacing_femto
                                }
                            topSearchSnippet.topRadius = topSearchSnippet.topRadius
                                ?: ResourceUtils.getDimension(cellStartDim)
                            topSearchSnippet.bottomRadius = topSearchSnippet.bottomRadius
                                ?: ResourceUtils.getDimension(cellEndDim)
                            topSearchSnippet.bgColor = topSearchSnippet.bgColor
                                ?: ColorData("white", "500")
                            val items = searchResultItems
                            if ((items?.lastOrNull() !is SeparatorItemData && items?.lastOrNull() !is V2SeparatorItemData) && items != null) {
                                items.add(createSeparator())
                            }
                            searchResultItems?.add(topSearchSnippet)
                        }
                        searchErrorItem = null
                    } else {
                        if (data != null) {
                            searchResultItems = ArrayList()
                            // Uses the same radius defaults as above, but a separator goes only
                            // between two adjacent snippets that are both non-empty.
                            repo.getTopSearchSnippets()?.forEachIndexed { index, topSearchSnippet ->
                                val cellStartDim =
                                    when (index) {
                                        0 -> R.dimen.sushi_spacing_base
                                        else -> R.dimen.sushi_spacing_femto
                                    }

                                val cellEndDim =
                                    if (index == repo.getTopSearchSnippets()?.lastIndex) {
                                        R.dimen.sushi_spacing_base
                                    } else {
                                        R.dimen.sushi_spacing_femto
                                    }
                                topSearchSnippet.topRadius = topSearchSnippet.topRadius
                                    ?: ResourceUtils.getDimension(cellStartDim)

                                topSearchSnippet.bottomRadius = topSearchSnippet.bottomRadius
                                    ?: ResourceUtils.getDimension(cellEndDim)
                                topSearchSnippet.bgColor = topSearchSnippet.bgColor
                                    ?: ColorData("white", "500")

                                val previousItem = repo.getTopSearchSnippets()?.let { getItemSafely(index - 1, it) }
                                if (previousItem != null && !previousItem.isEmptySnippet() &&
                                    !topSearchSnippet.isEmptySnippet()
                                ) {
                                    searchResultItems?.add(createSeparator())
                                }
                                searchResultItems?.add(topSearchSnippet)
                            }

                            // If the last row has a positive bottom radius, an indigo divider
                            // follows it, and the first result row then gets the base top radius.
                            val lastRoundedItem = searchResultItems?.lastOrNull() as? CornerRadiusData2
                            val shouldAddSeparatorForImpresso = if (lastRoundedItem != null) {
                                (lastRoundedItem.bottomRadius ?: 0f) > 0f
                            } else {
                                false
                            }

                            if (shouldAddSeparatorForImpresso) {
                                searchResultItems?.add(
                                    V2SeparatorItemData(ResourceUtils.getColor(R.color.sushi_indigo_050))
                                )
                            }

                            // Saved-address results come before place results. Unless
                            // isTopSearchActive is set, saved addresses past defaultAddressCount
                            // collapse into one text row. With five addresses and a count of 2,
                            // rows 0 and 1 show; at i = 2 the collapsed title appears with
                            // "${address_count}" replaced by "3"; rows 3 and 4 are skipped.
                            val addressResults = data.addressItems
                            val allResults = ArrayList(addressResults + data.searchItems)
                            allResults.forEachIndexed { i, item ->
                                val maxAddressCount = data.defaultAddressCount
                                if (i < addressResults.size && !isTopSearchActive && i >= maxAddressCount) {
                                    // Saved addresses beyond the limit are collapsed into a single text row.
                                    if (i == maxAddressCount) {
                                        data.collapsedAddressTitle?.let { moreText ->
                                            val count = (addressResults.size - maxAddressCount).toString()
                                            val placeholders = mapOf("address_count" to count)
                                            var text = moreText.text
                                            // Placeholders have the form ${key}. A null or blank
                                            // text is left as it is.
                                            if (text != null && text.isNotBlank()) {
                                                placeholders.forEach { (key, value) ->
                                                    text = text?.replace("\${$key}", value, false)
                                                }
                                            }
                                            moreText.text = text
                                            searchResultItems?.add(TextItemData(moreText))
                                        }
                                    }
                                    return@forEachIndexed
                                }
                                val location = item.location
                                val locationItem = LocationItemData().apply {
                                    showTopSeparator = false
                                    showBottomSeparator = false
                                    position = i
                                    identifier = "searched"
                                    title = location.displayTitle
                                    subTitle = item.overrideSubtitle.takeIf { it.isNotEmpty() } ?: location.displaySubtitle
                                    zomatoLocation = location
                                    icon = location.icon
                                    distance = location.distance
                                    tag2 = location.bottomTag2
                                    bgColor = ColorData("white", "500")
                                    // The first result gets the base top radius when it opens a
                                    // card, meaning the list is empty or the divider was just
                                    // added, and the femto radius when it follows a snippet. The
                                    // last entry of allResults gets the base bottom radius.
                                    topRadius =
                                        ResourceUtils.getDimension(
                                            if (i == 0) {
                                                if (!shouldAddSeparatorForImpresso) {
                                                    if (searchResultItems?.isEmpty() == true) {
                                                        R.dimen.sushi_spacing_base
                                                    } else {
                                                        R.dimen.sushi_spacing_femto
                                                    }
                                                } else {
                                                    R.dimen.sushi_spacing_base
                                                }
                                            } else {
                                                R.dimen.sushi_spacing_femto
                                            }
                                        )
                                    bottomRadius =
                                        ResourceUtils.getDimension(
                                            if (i == allResults.lastIndex) {
                                                R.dimen.sushi_spacing_base
                                            } else {
                                                R.dimen.sushi_spacing_femto
                                            }
                                        )
                                    clickAction = location.clickAction
                                    trackingDataList = location.trackingDataList
                                }
                                // A grey separator goes between rows, except at the very start and
                                // after a divider or the collapsed-text row.
                                val lastItem = searchResultItems?.lastOrNull()
                                if (lastItem != null && lastItem !is V2SeparatorItemData && lastItem !is TextItemData) {
                                    searchResultItems?.add(createSeparator())
                                }
                                searchResultItems?.add(locationItem)
                            }
                        }
                        searchErrorItem = null
                    }
                    searchLoading.value = false
                }
                else -> {
                }
            }
        }
        updateItems(this)
    }

    /**
     * Builds the confirm-location model and rewrites the shared starter config. Its mapConfig
     * keeps the user address and takes the given location, whose addressId is overwritten in place
     * with the map's addressId, or 0 if there is none. A null location clears the map location.
     */
    fun getConfirmLocationInitModel(location: ZomatoLocation?): ConfirmLocationFragment.InitModel {
        val config = repo.getStarterConfig()
        val mapConfig = config.mapConfig
        val zomatoLocation = location?.apply {
            addressId = mapConfig?.zomatoLocation?.addressId ?: 0
        }
        config.mapConfig = MapConfig(mapConfig?.userAddress, zomatoLocation)
        return ConfirmLocationFragment.InitModel(config, config.isAddressFlow)
    }

    override fun getMapFooter(): LiveData<LocationMapFooter> {
        return mapFooterLiveData
    }

    override fun getMessageData(): LiveData<MessageData> {
        return getMessageData
    }

    override fun getMessageLiveData(): LiveData<MessageData> {
        return messageData
    }

    override fun getAddressModelEvent(): SingleLiveEvent<AddressResult> {
        return addressModelEvent
    }

    override fun getCombinedAddresses(): MediatorLiveData<CuratedData> {
        return searchStateLiveData
    }

    override fun getSearchErrorFlag(): SingleLiveEvent<Boolean> {
        return searchErrorFlag
    }

    override fun getEvent(): SingleLiveEvent<LocationEvent> {
        return event
    }

    override fun getErrorMessageEvent(): SingleLiveEvent<String> {
        return toastMessage
    }

    override val addressQuery: String?
        get() = repo.getPageTitle()

    override val maxItems: Int?
        get() = repo.getMaxAddressCount()

    /**
     * Builds a saved-address row. The delivery state shows when the repo has a non-zero resId or
     * the config forces it. delivers is true whenever that state is hidden and otherwise follows
     * isRestaurantDelivers; with no resId and no forcing, shouldShowDelivers is false and delivers
     * is true. The tag shows only for the config's crystalAddressId. Pin fields stay off unless a
     * pinned config exists.
     */
    fun createAddressItem(index: Int, address: UserAddress): LocationItemData {
        val resId = repo.resId
        val hasResId = resId != null && resId != 0
        return LocationItemData().apply {
            if (index == 0) this.showTopSeparator = true
            val crystalAddressId = repo.getStarterConfig().crystalAddressId
            this.shouldShowTag = crystalAddressId != null && address.id == crystalAddressId
            this.position = index
            this.showEditOptions = true
            this.showShareOption = true
            this.identifier = "saved_address"
            this.title = address.displayTitle
            this.subTitle = address.displaySubtitle
            this.tag1 = address.tag1
            this.tag2 = address.tag2
            this.bgColor = address.bgColor ?: ColorData("white", "500")
            val showDelivers = hasResId || repo.getStarterConfig().forceShowDeliversTo
            this.shouldShowDelivers = showDelivers
            this.delivers = !showDelivers || (showDelivers && address.isRestaurantDelivers)
            this.zomatoLocation = ZomatoLocationDataMapper.toZomatoLocation(address)
            this.icon = address.icon
            this.distance = address.distance
            this.uiData = address.uiData?.toList()
            this.showBottomSeparator = false
            this.topRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
            this.bottomRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
            this.shouldShowPin = pinnedAddressConfig != null
            this.isPinned = if (pinnedAddressConfig == null) false else address.isPinned
            this.pinRank = if (pinnedAddressConfig == null) null else address.pinRank
            this.isDisabledForPin = null
            this.actionsList = address.actionsList
        }
    }

    fun getSessionId(): String? {
        return repo.getStarterConfig().sessionId
    }

    override fun onTabSelected(index: Int) {
        pinRankEvent.postValue(index)
    }

    /**
     * Any result type other than INTERNAL is reported as "suggestions".
     */
    fun getResultTypeName() = if (repo.getStarterConfig().resultType == ResultType.INTERNAL) "search" else "suggestions"

    override fun getLoadStateLiveData(): LiveData<Pair<Int, LoadState>> {
        return loadStateLiveData
    }

    override fun getLoadingState(): MutableLiveData<LocationFlow> {
        return flowLiveData
    }

    /**
     * Shows every saved-address result by replaying the current search result with
     * isTopSearchActive set. The flag stays set until the next setSearchQuery.
     */
    override fun onRefresh() {
        isTopSearchActive = true
        refreshEvent.value = true
        repo.getSearchResults().value?.let {
            handleSearchResult(it)
        }
    }

    /**
     * Checks user addresses first, then shared ones, and returns the first id match. Returns null
     * when neither list has it.
     */
    fun findAddressById(location: ZomatoLocation): UserAddress? {
        repo.getUserAddresses().value?.forEach {
            if (it.id == location.addressId) {
                return it
            }
        }
        repo.getSharedAddresses()?.forEach {
            if (it.id == location.addressId) {
                return it
            }
        }
        return null
    }

    override fun getNonDeliverableToastLiveData(): MutableLiveData<String> {
        return addressFormSource
    }

    open fun isLocationResolved(zomatoLocation: ZomatoLocation, identifier: String?): Boolean {
        // Only searched items may need a call to fetch their lat/lng; every other item counts as resolved.
        return identifier != "searched" || zomatoLocation.latLng != null
    }

    override fun getInitModelEvent(): SingleLiveEvent<Pair<ConfirmLocationFragment.InitModel?, Location>> {
        return confirmLocationWithLocation
    }

    /**
     * Logs the coordinates and id as strings, so missing values are logged as "null". A row
     * without a location stops after the log; otherwise the row is tracked and then selected.
     */
    open fun handleLocationSelected(item: LocationItemData, identifier: String?) {
        val zomatoLocation = item.zomatoLocation
        LocationTrackerImpl.trackWifiStatus(
            "location_item_clicked",
            zomatoLocation?.latitude.toString(),
            item.zomatoLocation?.longitude.toString(),
            item.zomatoLocation?.addressId.toString()
        )
        val location = item.zomatoLocation ?: return
        trackAndSelect(item, identifier)
        selectLocation(location)
    }

    override fun onCleared() {
        super.onCleared()
        // Clears this ViewModel's and repo.handler callbacks and unregisters the upload listener
        // added in init.
        handler.removeCallbacksAndMessages(null)
        repo.handler.removeCallbacksAndMessages(null)
        RestaurantUploadManager.getInstance().removeListener(repo)
        // Pairs with the observeForever call in init. A lifecycle never removes a forever
        // observer; only this call does.
        addressUpdates.removeObserver(addressObserver)
    }

    override fun getTitleText(): LiveData<TextData> {
        return textLiveData
    }

    override fun getButtonData(): LiveData<ButtonData> {
        return buttonLiveData
    }

    override fun onRetry() {
        lastSelectedAddressId = null
    }

    /**
     * Routes a chosen location, and the first matching branch wins. A new location (addressId 0)
     * with skip-map and app-wide change both enabled is emitted as INTERNAL, shows the loader and
     * waits for setAddressRequest. Otherwise, the repo may ask for confirmation. With
     * needAddressModel, a saved address is looked up and nothing is emitted when it is not found,
     * while a new one is wrapped as it is. In every other case it is emitted directly, and also as
     * the device location when the repo asks.
     */
    fun selectLocation(location: ZomatoLocation) {
        val config = repo.getStarterConfig()
        if (location.addressId == 0 && config.isSkipMapOnConfirmLocationEnabled && config.changeLocationAppWide) {
            pendingConfirmLocation = true
            loadingEvent.value = true
            locationSelectedEvent.value = Pair(location, ResultType.INTERNAL)
        } else if (repo.shouldConfirmLocation(location)) {
            confirmLocationInit.value = getConfirmLocationInitModel(location)
        } else if (config.needAddressModel) {
            if (location.addressId != 0) {
                findAddressById(location)?.let {
                    addressResultEvent.value = Pair(AddressResultModel(null, null, it), repo.getResultType())
                }
            } else {
                addressResultEvent.value = Pair(AddressResultModel(null, null, null, location), repo.getResultType())
            }
        } else {
            if (repo.shouldSetAsDeviceLocation()) {
                deviceLocation.value = location
            }
            locationSelectedEvent.value = Pair(location, repo.getResultType())
        }
    }

    override fun onPause() {
        isViewActive = false
    }

    /**
     * Tracks the share, shows the row's share loader through itemsLiveData, and leaves the share
     * itself to the repo.
     */
    override fun onLocationShared(item: LocationItemData) {
        val addressId = item.zomatoLocation?.addressId.toString()
        val source = getSourceName()
        val builder = ZConsumerTracker.createBaseRequest()
        builder.eventName = "ShareAddressTapped"
        builder.var4 = LocationSessionHandler.getSessionId()
        builder.var5 = addressId
        builder.var6 = source
        Jumbo.track(builder.build())
        item.loadingShare = true
        itemsLiveData.value = item
        repo.shareAddress(item)
    }

    override fun getMessageEvent(): SingleLiveEvent<String> {
        return lastSelectedText
    }

    override fun getAddressResultEvent(): SingleLiveEvent<Pair<AddressResultModel, ResultType>> {
        return addressResultEvent
    }

    override fun getLocationResultEvent(): SingleLiveEvent<Pair<ZomatoLocation, ResultType>> {
        return locationSelectedEvent
    }

    /**
     * O2 sources also log whether location permission is granted, as "1" or "0".
     */
    fun trackCurrentLocationTap(source: String?) {
        if (repo.isO2Source()) {
            Jumbo.track(
                JumboTables.JumboEventBuilder().apply {
                    eventName = "O2SelectLocationCurrentLocationTapped"
                    entityId = if (LocationService.hasLocationPermission()) "1" else "0"
                    entityType = repo.getSource()
                }.build()
            )
        }
        trackSearchTap("tapped_auto_detect_location")
        tracker?.trackPermissionResult(getSessionId(), getResultTypeName(), getSourceName(), source)
    }

    /**
     * Tracks a selection and returns true only for saved_address and searched rows. Other
     * identifiers are tracked but return false, and a row without a location returns false with no
     * tracking. For O2 sources, is_changed is 0 only when both addressId and entityId match
     * LocationService's current values.
     */
    open fun trackAndSelect(item: LocationItemData, identifier: String?): Boolean {
        val zomatoLocation = item.zomatoLocation ?: return false
        tracker?.trackStepChange(zomatoLocation.addressId, LocationService.addressId, getSessionId())

        with(repo) {
            if (isO2Source()) {
                val selectLocation = JSONObject().apply {
                    put("place_id", zomatoLocation.place?.placeId ?: "")
                    put("place_type", zomatoLocation.place?.placeType ?: "")
                    put("type", identifier)
                    put("source", getSource() ?: "")
                    put("serviceability", if (zomatoLocation.place?.isO2Serviceablity == true) 1 else 0)
                    put("address_id", zomatoLocation.addressId)
                    put(
                        "is_changed",
                        if (zomatoLocation.addressId == LocationService.addressId && zomatoLocation.entityId == LocationService.entityId) 0 else 1
                    )
                    put("search_keyword", currentQuery)
                }.toString()
                Jumbo.track(
                    JumboTables.JumboEventBuilder().apply {
                        eventName = "O2SelectLocationResultTapped"
                        entityId = selectLocation
                    }.build()
                )
            }
        }
        tracker?.trackUiEvent(
            item,
            repo.getStarterConfig().extraTrackingData
        )
        if (identifier == "searched") {
            tracker?.let {
                getAddressFormSourceFor()
                it.trackLocationPicked(
                    zomatoLocation,
                    currentQuery,
                    searchPosition,
                    item.position,
                    getSessionId(),
                    getResultTypeName()
                )
            }
        } else {
            tracker?.trackLocationUpdate(
                zomatoLocation,
                identifier,
                item.position,
                getSessionId(),
                getResultTypeName(),
                getAddressFormSourceFor(),
                getSourceName()
            )
        }
        if (identifier == "saved_address") {
            trackSearchTap("selected_saved_address")
        } else {
            if (identifier != "searched") {
                return false
            }
            trackSearchTap("selected_suggested_location")
        }
        return true
    }

    override fun getCurrentLocationValue(): Int? {
        return lastSelectedAddressId
    }

    /**
     * Ends the detection state and the row loader, re-renders, and shows the permission message
     * when there is one.
     */
    override fun onLocationPermissionDenied(hasError: Boolean) {
        pendingLocationReset = false
        currentLocationItemV2.loading = false
        updateItems(this)
        LocationUtils.getLocationMessage(hasError)?.let {
            toastMessage.value = it
        }
        tracker?.trackSourceDismissed(getSessionId(), getResultTypeName())
    }

    override val locationSource: String
        get() = repo.getLocationName().safeString()

    /**
     * Builds the view model without a tracker, so every tracker call in it is skipped.
     */
    class ViewModelFactory(
        val repo: LocationSearchHost
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return LocationSearchViewModel(repo) as T
        }
    }

    /**
     * The only event type; it asks the UI to detect the device location, and its flag tells
     * whether a user tap started the request.
     */
    sealed class LocationEvent {
        data class DetectCurrentLocation(val isTappedByUser: Boolean) : LocationEvent()
    }
}
