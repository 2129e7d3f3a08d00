/*
 * Serves as the data model behind the location search screen and exposes its state as LiveData and
 * single-shot events through LocationSearchHost getters. fetchAddresses fills userAddresses from
 * page config, the preference cache or the address repository. searchLocations and pin, share and
 * delete actions then read and rewrite that list, with setAddresses and saveCachedAddresses
 * keeping the screen and the cache in step. searchLocations merges keyword matches on those saved
 * addresses with remote suggestions, so it finds local matches only after addresses and
 * locationSearchConfig are set. fetchLocationDetails resolves a picked item and fans the response
 * out to the map screen's title, messages, footer and button streams.
 */
package com.zomato.library.locations.search.model

import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.partner.dining.R
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.locationkit.data.PinLocationInfo
import com.zomato.android.locationkit.data.PinnedAddressConfig
import com.zomato.android.locationkit.data.SavedAddressData
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.ResultType
import com.zomato.android.locationkit.utils.SearchType
import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResponseCallback
import com.zomato.library.locations.address.v2.AddressResultModel
import com.zomato.library.locations.address.v2.SavedLocationType
import com.zomato.library.locations.address.v2.views.ConfirmLocationFragment
import com.zomato.library.locations.model.CountryModel
import com.zomato.library.locations.newuser.models.NewUserLocationInitConfig
import com.zomato.library.locations.search.api.LocationApi
import com.zomato.library.locations.search.api.LocationSearchResultsResponse
import com.zomato.library.locations.search.api.TopSearchSnippetV2
import com.zomato.library.locations.search.recyclerview.data.LocationItemData
import com.zomato.library.locations.search.ui.LocationSearchViewModel
import com.zomato.library.locations.tracking.LocationTrackerImpl
import com.zomato.library.locations.useraddress.UserAddressRepository
import com.zomato.library.locations.useraddress.UserAddressesResponse
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.RestaurantUploadManager
import com.zomato.restaurantkit.newRestaurant.utils.AddressEndpointConfig
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import kotlin.jvm.internal.Ref
import retrofit2.Call
import java.text.Normalizer
import java.util.Locale

/**
 * Every call reads its behaviour from starterConfig, which is fixed for the model's lifetime.
 * Network work goes through the two fetchers passed in.
 */
open class LocationSearchModelImpl(
    private val userAddressesFetcher: UserAddressRepository,
    private val locationSearchResultsFetcher: LocationApi,
    private val starterConfig: LocationSearchActivityStarterConfig
) : LocationSearchHost {

    companion object {
        const val ZERO_VALUE: Int = 0

        /**
         * Gson turns a null list into the JSON text "null", which fetchAddresses reads back as
         * null and then treats as an empty cache, removing the key.
         */
        fun saveCachedAddresses(addresses: List<UserAddress>?) {
            val recentsData = MxDiningHelper.getGson().toJson(addresses)
            BasePreferencesManager.putString("CACHED_USER_ADDRESSES", recentsData)
        }
    }

    /**
     * Set only by onPageRefresh and reported by isSeeMoreClicked; nothing here resets it.
     */
    private var searchStarted = false
    private var sectionHeaderTitle: String? = null
    /**
     * Stays true unless fetchAddresses takes the page-config path and finds no section header
     * title.
     */
    private var hasSectionTitle = true
    private var topSnippets: List<TopSearchSnippetV2>? = null
    /**
     * Returned unchanged by getSharedAddresses.
     */
    internal var cachedAddresses: List<UserAddress>? = null
    /**
     * Holds the latest in-flight search. onQueryChanged and clearSearch cancel it, and each
     * searchLocations call replaces it.
     */
    private var searchCall: Call<LocationSearchResultsResponse>? = null
    /**
     * Returned by getMaxAddressCount. It is replaced by a positive page-config count or by the
     * cached preference, and otherwise stays Int.MAX_VALUE.
     */
    internal var initialDisplayCount: Int = Int.MAX_VALUE

    internal val userAddresses = MutableLiveData<List<UserAddress>>()
    internal val pinnedAddressConfig = MutableLiveData<PinnedAddressConfig>()
    private val searchResult = MutableLiveData<Resource<SearchResult>>()
    /**
     * The Int is a slot: 1 marks loading of the saved-address list, and 2 marks an address
     * deletion started in deleteAddress and settled in onUploadResult.
     */
    internal val loadStateData = MutableLiveData<Pair<Int, LoadState>>()
    internal val locationSearchConfig = MutableLiveData<UserAddressesResponse.LocationSearchConfig>()
    /**
     * Emitted once per finished search with its query and result count, including unsuccessful API
     * results.
     */
    private val searchResultEvent = SingleLiveEvent<SearchRequest>()
    private val locationItemEvent = SingleLiveEvent<LocationItemData>()
    private val titleText = MutableLiveData<TextData>()
    private val pinMessage = MutableLiveData<MessageData>()
    private val gpsMessage = MutableLiveData<MessageData>()
    private val confirmButton = MutableLiveData<ButtonData>()
    private val pinLocationInfo = MutableLiveData<PinLocationInfo>()
    private val latLngResponse = MutableLiveData<LocationFromLatLngResponse>()
    private val dismissEventData = SingleLiveEvent<Void>()
    private val resultCount = MutableLiveData<Int>()
    private val mapFooter = MutableLiveData<LocationMapFooter>()
    private val titleSubtitle = MutableLiveData<Pair<String, String>>()
    /**
     * Public so the share callback can post to it; getErrorEvent exposes the same instance.
     */
    val errorMessage = SingleLiveEvent<String>()
    private val isMultipleAddressPrompt =
        starterConfig.source == LocationSearchSource.MULTIPLE_ADDRESS_PROMPT
    private val shouldShowGoogleLogo: Boolean = starterConfig.shouldShowGoogleLogo
    /**
     * Filled by the share callback with the share text, yet handed out by getErrorToastEvent.
     */
    val sharingMessage = SingleLiveEvent<String>()
    private val navigationEventData = SingleLiveEvent<LocationSearchViewModel.UiEvent>()
    /**
     * Doubles as the item-update stream returned by getItemUpdateEvent. The share callback emits
     * on it to refresh a row's loading state.
     */
    val shareEvent = SingleLiveEvent<LocationItemData>()
    /**
     * Bound to the main looper, so delayed posts such as the share callback's run on the UI thread
     * where setValue is allowed.
     */
    final override val handler = Handler(Looper.getMainLooper())

    final override fun shouldShowSearchError(): Boolean = starterConfig.searchType != SearchType.INVALID

    final override fun shouldShowCurrentLocation(): Boolean = starterConfig.showDetectCurrentLocation

    final override fun getLoadState(): LiveData<Pair<Int, LoadState>> = loadStateData

    final override fun getUserAddresses(): MutableLiveData<List<UserAddress>> = userAddresses

    final override fun getItemUpdateEvent(): SingleLiveEvent<LocationItemData> = shareEvent

    final override fun getFooterMessage(): LiveData<MessageData> = gpsMessage

    final override fun getLocalityNames(): LiveData<Pair<String, String>> = titleSubtitle

    final override fun getHeaderText(): LiveData<TextData> = titleText

    final override fun getSearchResults(): MutableLiveData<Resource<SearchResult>> = searchResult

    final override fun getPinnedAddressConfigLiveData(): MutableLiveData<PinnedAddressConfig> = pinnedAddressConfig

    final override fun getSearchItemCount(): MutableLiveData<Int> = resultCount

    final override fun getLocationResponse(): LiveData<LocationFromLatLngResponse> = latLngResponse

    final override fun getPinLocationInfo(): LiveData<PinLocationInfo> = pinLocationInfo

    final override fun getLocationDetailsEvent(): SingleLiveEvent<LocationItemData> = locationItemEvent

    final override fun getAddressUpdates(): SingleLiveEvent<SearchRequest> = searchResultEvent

    final override fun getErrorEvent(): SingleLiveEvent<String> = errorMessage

    final override fun getErrorToastEvent(): SingleLiveEvent<String> = sharingMessage

    final override fun getUiEvents(): SingleLiveEvent<LocationSearchViewModel.UiEvent> = navigationEventData

    final override fun getCloseEvent(): SingleLiveEvent<Void> = dismissEventData

    final override fun getMapFooter(): LiveData<LocationMapFooter> = mapFooter

    final override fun getActionButton(): LiveData<ButtonData> = confirmButton

    final override fun getTopMessage(): LiveData<MessageData> = pinMessage

    /**
     * Applies the pin change to the list before the request is sent, and AddressPinCallback
     * reverts it on failure. For example, an item with isPinned = true marks its address unpinned,
     * posts and caches the list, then calls pinAddress(id, false). A null isPinned is sent as
     * false.
     */
    final override fun updatePinStatus(itemData: LocationItemData) {
        // The holder is shared with the callback so the rollback edits the same list that was
        // changed here.
        val addresses = Ref.ObjectRef<List<UserAddress>?>()
        addresses.element = userAddresses.value
        // When no address id matches, or the item has no location, nothing is changed, but the
        // list is still reposted and cached below.
        addresses.element?.firstOrNull { it.id == itemData.zomatoLocation?.addressId }?.apply {
            setIsPinned(itemData.isPinned?.not() ?: false)
            pinRank = itemData.pinRank ?: -1
        }
        addresses.element?.let {
            setAddresses(it)
            saveCachedAddresses(it)
        }

        // The request needs the item's location for its address id; without one only the local
        // repost happens.
        itemData.zomatoLocation?.let {
            userAddressesFetcher.pinAddress(
                it.addressId,
                itemData.isPinned?.not() ?: false,
                AddressPinCallback(addresses, itemData, this)
            )
        }
    }

    /**
     * Does nothing when the item has no location. The result arrives through AddressShareCallback,
     * which resets the item's loading flag.
     */
    final override fun shareAddress(itemData: LocationItemData) {
        itemData.zomatoLocation?.let {
            userAddressesFetcher.generateShareLink(
                it.addressId,
                AddressShareCallback(it, this, itemData)
            )
        }
    }

    /**
     * Tries the explicit search title first, then the page header title, then the bundled string.
     * A header title whose text is null yields "" and stops the fallback before the bundled
     * string.
     */
    final override fun getPageTitle(): String {
        return starterConfig.searchTitle
            ?: starterConfig.openLocationPageData?.headerData?.title?.let { it.text ?: "" }
            ?: ResourceUtils.getString(R.string.ordersdk_search_location_v3)
    }

    final override fun shouldShowPoweredByGoogle(): Boolean {
        return shouldShowGoogleLogo
    }

    final override fun getLocationName(): String {
        return starterConfig.searchHint ?: ResourceUtils.getString(R.string.location_search_hint_v3)
    }

    /**
     * Chooses among three flows. A preference flag starts the new-user location flow, but only
     * when a source is set; the starter flag emits a no-op event; otherwise the confirm-location
     * screen opens in add mode.
     */
    final override fun openAddAddress() {
        if (BasePreferencesManager.getBoolean(
                "is_nu_add_address_flow_enabled",
                false
            )
        ) {
            // A missing resId becomes 0 and missing coordinates become 0.0 in the init config.
            starterConfig.source?.let { sourceId ->
                val config = NewUserLocationInitConfig(
                    sourceId,
                    starterConfig.resId ?: ZERO_VALUE,
                    starterConfig.mapConfig?.zomatoLocation?.latitude ?: 0.0,
                    starterConfig.mapConfig?.zomatoLocation?.longitude ?: 0.0,
                    NewUserLocationInitConfig.ChangeLocationConfig(
                        starterConfig.resId,
                        sourceId,
                        starterConfig.mapConfig?.zomatoLocation?.entityName
                    ),
                    starterConfig.mapConfig?.zomatoLocation?.entityName,
                    starterConfig.mapConfig?.zomatoLocation?.entityTitle,
                    starterConfig.mapConfig?.zomatoLocation?.entitySubtitle,
                    starterConfig.mapConfig?.zomatoLocation?.locationType
                )
                navigationEventData.setValue(LocationSearchViewModel.UiEvent.StartNewUserLocationEvent(config))
            }
        } else if (starterConfig.isNewAddAddressFlowEnabled) {
            // The event carries no data; the observer decides what this flag means for the screen.
            navigationEventData.setValue(LocationSearchViewModel.UiEvent.NoOpEvent)
        } else {
            navigationEventData.setValue(
                LocationSearchViewModel.UiEvent.StartConfirmLocationEvent(
                    ConfirmLocationFragment.InitModel(
                        starterConfig,
                        true
                    )
                )
            )
        }
    }

    final override fun getMaxAddressCount(): Int {
        return initialDisplayCount
    }

    /**
     * Marks slot 2 as loading; onUploadResult later marks it loaded or failed when apiType is
     * 1801. A null source is passed as an empty string.
     */
    final override fun deleteAddress(maxResultsCount: Int) {
        RestaurantUploadManager.getInstance().deleteAddress(maxResultsCount, NullSafeUtils.nullToEmpty(starterConfig.source?.source))
        loadStateData.setValue(Pair(2, LoadState.LOADING))
    }

    /**
     * Posts rather than sets values, which works from any thread, since this suspend function may
     * run off the main thread. Nothing happens when the starter config hides user addresses.
     */
    override suspend fun fetchAddresses() {
        if (starterConfig.showUserAddresses) {
            loadStateData.postValue(Pair(1, LoadState.LOADING))

            // Page config that includes a saved-address section is used as is, with no cache read
            // and no network call.
            val section = starterConfig.openLocationPageData?.sections
                ?.firstOrNull { it.sectionData is SavedAddressData }
            val locationSectionData = section?.sectionData as? SavedAddressData

            if (locationSectionData != null) {
                loadStateData.postValue(Pair(1, LoadState.LOADED))

                // Counts of zero or less are ignored, so a count of 0 keeps the previous limit.
                locationSectionData.noOfAddrShownInitially?.let { count ->
                    if (count.toInt() > ZERO_VALUE) initialDisplayCount = count.toInt()
                }

                sectionHeaderTitle = section?.sectionHeaderTitle
                hasSectionTitle = sectionHeaderTitle != null
                // A section with null addresses posts an empty list, not null.
                userAddresses.postValue(locationSectionData.addresses?.map { it.userAddress } ?: listOf())
            } else {
                // An unreadable pinned config is dropped to null and still posted, so observers
                // receive null.
                val pinnedConfigJson = BasePreferencesManager.getString("CACHED_PINNED_ADDRESSES_CONFIG", null)
                val addressesData: PinnedAddressConfig? = pinnedConfigJson?.let {
                    try {
                        MxDiningHelper.getGson().fromJson<PinnedAddressConfig>(
                            it,
                            object : TypeToken<PinnedAddressConfig>() {}.type
                        )
                    } catch (e: Exception) {
                        null
                    }
                }
                pinnedAddressConfig.postValue(addressesData)
                // Only these three sources show cached addresses while the network fetch runs;
                // other sources wait for the fetch.
                if (starterConfig.source == LocationSearchSource.ORDER_HOME
                    || starterConfig.source == LocationSearchSource.FOR_YOU
                    || starterConfig.source == LocationSearchSource.GROCERY_HOME
                ) {
                    val recentsJson = BasePreferencesManager.getString("CACHED_USER_ADDRESSES", null)
                    val recentsData: List<UserAddress>? = recentsJson?.let {
                        try {
                            MxDiningHelper.getGson().fromJson<List<UserAddress>>(
                                it,
                                object : TypeToken<List<UserAddress>>() {}.type
                            )
                        } catch (e: Exception) {
                            CrashlyticsHelper.logException(e)
                            null
                        }
                    }
                    // A cache that is empty, absent or failed to parse has its key removed. The
                    // list is otherwise sorted with DistanceComparator after each distance is
                    // cleared to "".
                    val addresses = if (recentsData.isNullOrEmpty().not()) {
                        recentsData?.map { address ->
                            address.apply { distance = "" }
                        }?.sortedWith(DistanceComparator(this))
                    } else {
                        BasePreferencesManager.remove("CACHED_USER_ADDRESSES")
                        null
                    }

                    loadStateData.postValue(Pair(1, LoadState.LOADED))
                    // The cached limit replaces the current one even when the cache held no
                    // addresses.
                    initialDisplayCount = BasePreferencesManager.getInt("CACHED_USER_INITIAL_DISPLAY_COUNT", Int.MAX_VALUE)
                    // An empty result posts null, not an empty list.
                    userAddresses.postValue(if (addresses.isNullOrEmpty().not()) addresses else null)
                }

                // Cart sources pick the gateway or the old endpoint by a preference flag; every
                // other source lets the repository decide.
                val endpointConfig = when (starterConfig.source) {
                    LocationSearchSource.ORDER_CART, LocationSearchSource.ORDER_CART_CHECKOUT ->
                        if (BasePreferencesManager.getBoolean(
                                "is_get_address_on_cart_through_gateway",
                                false
                            )
                        ) AddressEndpointConfig.FORCE_GATEWAY else AddressEndpointConfig.FORCE_OLD
                    else -> AddressEndpointConfig.DONT_FORCE
                }

                // Runs on every non-page-config path, after any cached list has been posted, so
                // fresh data from UserAddressesCallback arrives second.
                userAddressesFetcher.fetchUserAddresses(
                    starterConfig.resId,
                    starterConfig.serviceType,
                    starterConfig.source,
                    starterConfig.locationContext,
                    starterConfig.sharingParams,
                    endpointConfig,
                    UserAddressesCallback(this)
                )
            }
        }
    }

    /**
     * Resolves full geodata for a picked item. A null item or an item with no location does
     * nothing.
     */
    final override fun fetchLocationDetails(locationItem: LocationItemData?) {
        locationItem?.also { itemData ->
            itemData.zomatoLocation?.let { location ->
                LocationTrackerImpl.trackWifiStatus("complete_location_fetch_start")
                locationSearchResultsFetcher.fetchGeodata(
                    resId,
                    location,
                    starterConfig.isAddressFlow,
                    starterConfig.source?.source?.lowercase(),
                    object : GeodataCallback {
                        // Observers get a null response and the item back unchanged along with the
                        // error text.
                        override fun onFailure(error: Throwable?) {
                            latLngResponse.setValue(null)
                            locationItemEvent.setValue(itemData)
                            errorMessage.setValue(error?.message)
                        }

                        override fun onSuccess(model: LocationFromLatLngResponse) {
                            with(model) {
                                // The server's location replaces the item's own before the item is
                                // emitted. Its shouldRefresh is true when skip-map is on or the
                                // source is the v3 add-address flow.
                                this.location?.let {
                                    it.shouldRefresh = starterConfig.isSkipMapOnConfirmLocationEnabled ||
                                            starterConfig.source == LocationSearchSource.ADD_ADDRESS_V3_FLOW
                                    itemData.zomatoLocation = it
                                    locationItemEvent.setValue(itemData)
                                    pinMessage.setValue(this.pinMessageData)
                                    gpsMessage.setValue(this.uiData?.locationData?.gpsMessageData)
                                    // A footer title wins; otherwise the title depends on the
                                    // location's isOrderLocation flag, where 1 selects the
                                    // delivery string.
                                    titleText.setValue(
                                        this.footerData?.title?.let { TextData(it) }
                                            ?: TextData(
                                                if (this.location?.isOrderLocation == 1)
                                                    ResourceUtils.getString(R.string.select_delivery_location)
                                                else ResourceUtils.getString(R.string.ordersdk_select_location)
                                            )
                                    )
                                } ?: onFailure(Throwable(this.message))

                                // These assignments run whether or not the response had a
                                // location, so after the failure branch latLngResponse ends up
                                // holding this response.
                                this@LocationSearchModelImpl.confirmButton.setValue(this.uiData?.locationData?.confirmButton)
                                mapFooter.setValue(this.uiData?.locationData?.locationMapFooter)
                                latLngResponse.setValue(this)
                                pinLocationInfo.setValue(this.uiData?.locationData?.pinLocationInfoUI)
                                // TextUtils.isEmpty treats null as empty, so both values are
                                // non-null by the time the !! runs.
                                if (TextUtils.isEmpty(this.title).not()
                                        && TextUtils.isEmpty(this.subtitle).not()
                                ) titleSubtitle.setValue(Pair(this.title!!, this.subtitle!!))
                            }
                        }
                    }
                )
            }
        }
    }

    final override val resId: Int?
        get() = starterConfig.resId

    final override fun getResultType(): ResultType {
        return starterConfig.resultType
    }

    /**
     * True for exactly the eight listed sources, and false for a null source.
     */
    final override fun isO2Source(): Boolean {
        return when (starterConfig.source) {
            LocationSearchSource.ORDER_CART, LocationSearchSource.ORDER_HOME,
            LocationSearchSource.TAKEAWAY_HOME, LocationSearchSource.ORDER_SEARCH,
            LocationSearchSource.TAKEAWAY_SEARCH, LocationSearchSource.ORDER_MENU,
            LocationSearchSource.QUICK_MEALS_MENU, LocationSearchSource.QUICK_MEALS_CART -> true
            else -> false
        }
    }

    final override fun shouldSetAsDeviceLocation(): Boolean {
        return starterConfig.changeLocationAppWide
    }

    /**
     * Confirmation is required only for an external result with no address id, a location id of 0
     * and skip-map off. A null locationId fails the check.
     */
    final override fun shouldConfirmLocation(location: ZomatoLocation): Boolean {
        return location.addressId == 0 && location.locationId?.toInt() == 0 && starterConfig.resultType == ResultType.EXTERNAL && !starterConfig.isSkipMapOnConfirmLocationEnabled
    }

    final override fun getSource(): String? {
        return starterConfig.source?.source
    }

    final override fun shouldShowSavedAddressesTitle(): Boolean {
        return hasSectionTitle
    }

    final override fun shouldHandleResultInternally(): Boolean {
        return starterConfig.startKeyboardSearchOnLoad
    }

    final override fun shouldShowAddAddress(): Boolean {
        return starterConfig.showAddAddress
    }

    final override fun isAutoSelectEnabled(): Boolean {
        return isMultipleAddressPrompt
    }

    final override fun getSavedAddressesTitle(): String? {
        return sectionHeaderTitle
    }

    final override fun getTopSearchSnippets(): List<TopSearchSnippetV2>? {
        return topSnippets
    }

    final override fun getSharedAddresses(): List<UserAddress>? {
        return cachedAddresses
    }

    /**
     * The flag only ever turns on; isSeeMoreClicked reads it.
     */
    final override fun onPageRefresh() {
        searchStarted = true
    }

    /**
     * Cancels the pending request so a reply to an outdated query cannot overwrite newer results.
     */
    final override fun onQueryChanged() {
        searchCall?.cancel()
    }

    final override fun getStarterConfig(): LocationSearchActivityStarterConfig {
        return starterConfig
    }

        /**
         * Strips accents by NFD decomposition and removal of non-ASCII, lowercases, turns
         * punctuation into spaces and splits on whitespace. "MG Road, Café" becomes the words mg,
         * road and cafe.
         */
        final override fun searchLocations(text: String) {
        searchResult.setValue(Resource(Resource.Status.LOADING, null, null))
        val cursor = Normalizer.normalize(text, Normalizer.Form.NFD)
            .replace("[^\\p{ASCII}]".toRegex(), "")

        // Blank input splits into one empty word. Every alias contains the empty string, so every
        // alias of every configured keyword then becomes a search term.
        val filterWords = cursor.lowercase(Locale.getDefault()).replace("[-+.,;:)(}{\\]\\[\"`/]".toRegex(),
            " ").trim().replace("\\s+".toRegex(), " ").split(" ")

        // Keywords with the same name collapse to the last one, and a missing config gives no
        // keywords.
        val keywordsMap = locationSearchConfig.value?.keywords?.associate { it.keyword.orEmpty() to it } ?: emptyMap()
        // For each word, every keyword with an alias containing it adds all of its aliases. The
        // typed words themselves are then removed. With aliases home and house, the word "home"
        // yields only the term "house".
        val keywords = filterWords.toList().map { word ->
            keywordsMap.filterValues { keyword ->
                val aliases = keyword.aliases ?: emptyList()
                aliases.toList().any { it.contains(word) }
            }.values.toList().map { keyword -> keyword.aliases ?: emptyList() }.flatten()
        }.flatten().distinct().minus(filterWords.toSet())
        // An address matches when its subtitle, or failing that its title, contains any term,
        // ignoring case. No terms means no local matches.
        val userLocationResults = userAddresses.value?.filter {
            var shouldShow = false
            if (keywords.isNotEmpty())
                shouldShow = keywords.any { query ->
                    it.displaySubtitle?.contains(query, true) == true
                }
            if (!shouldShow && keywords.isNotEmpty())
                shouldShow = keywords.any { query ->
                    it.displayTitle?.contains(query, true) == true
                }
            shouldShow
        }?.map { ZomatoLocationDataMapper.toZomatoLocation(it) }?.map {
            // Each matching term's first case-insensitive occurrence in the subtitle is coloured;
            // overlapping terms stack their spans.
            val textData = SpannableStringBuilder(it.displaySubtitle)
            keywords.filter {
                query -> it.displaySubtitle?.contains(query, true) == true
            }.forEach { query ->
                val startIndex = it.displaySubtitle?.indexOf(query, 0, true) ?: -1
                if (startIndex != -1)
                    textData.setSpan(
                        ForegroundColorSpan(ResourceUtils.getColor(R.color.sushi_color_black)),startIndex,
                        startIndex + query.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
            }
            SearchResultItem(it, textData)
        } ?: emptyList()
        // The local matches are captured by the callback and merged only when the remote reply
        // arrives.
        searchCall = locationSearchResultsFetcher.searchLocations(
            text,
            starterConfig.filterByCityId,
            starterConfig.mapConfig?.zomatoLocation?.addressId,
            starterConfig.searchType,
            starterConfig.source?.source,
            starterConfig.isAddressFlow,
            starterConfig.isNewAddAddressFlowEnabled,
            starterConfig.postbackParams,
            object : SearchCallback {
                // An unsuccessful API result emits an event with count 0 and the response's
                // subtitle and totalCount. A transport failure passes null and emits no event.
                fun onSearchFailed(response: SearchResultsData?) {
                    searchResult.setValue(Resource.error(null))
                    if (response != null) {
                        searchResultEvent.setValue(
                            SearchRequest(false, text, 0, response.subtitle, response.totalCount?.toString())
                        )
                    }
                }

                override fun onFailure(error: Throwable?) {
                    onSearchFailed(null)
                }

                override fun onSuccess(model: SearchResultsData) {
                    model.let {
                        // searchResult is updated only when countries is non-null, and topSnippets
                        // is replaced on any successful reply.
                        if (it.success) {
                            topSnippets = it.topSnippets
                            it.countries?.let { countries ->
                                if (userLocationResults.isEmpty() && countries.isEmpty()) {
                                    if (it.showError && it.errorText != null)
                                        errorMessage.setValue(it.errorText)
                                    searchResult.setValue(
                                        Resource.success(
                                            SearchResult(
                                                shouldRetainResult = it.showError
                                            )
                                        )
                                    )
                                } else {
                                    // Addresses are included unless the config says otherwise, and
                                    // a missing config includes them. defaultAddressCount falls back
                                    // to 2. Only the first country's suggestions are listed.
                                    val result = SearchResult(
                                        addressItems = if (locationSearchConfig.value
                                                ?.showAddressInSearchResults ?: true
                                        )
                                            userLocationResults else emptyList(),
                                        searchItems = countries.getOrNull(0)?.locationSuggestions?.map { suggestion ->
                                            SearchResultItem(suggestion)
                                        } ?: emptyList(),
                                        defaultAddressCount = locationSearchConfig.value
                                            ?.defaultAddressResultCount ?: 2,
                                        collapsedAddressTitle = locationSearchConfig.value
                                            ?.collapsedAddressTitle
                                    )
                                    // The count spans every country but the list shows only the
                                    // first. With 3 and 2 suggestions and 1 address the count is 6
                                    // while three suggestions are listed. Hidden addresses count
                                    // as 0.
                                    resultCount.setValue(countries.sumOf { countryModel ->
                                        countryModel.locationSuggestions?.size ?: 0
                                    } + result.addressItems.size)
                                    searchResult.setValue(
                                        Resource.success(
                                            result
                                        )
                                    )
                                }
                            }
                            // This event's count covers remote suggestions only, not local address
                            // matches, and its subtitle and total are empty strings.
                            val resultCount = it.countries?.sumOf { countryModel -> countryModel.locationSuggestions?.size ?: 0 } ?: 0
                            searchResultEvent.setValue(SearchRequest(true, text, resultCount, "", ""))
                        } else onSearchFailed(it)
                    }
                }
            }
        )
    }

    /**
     * Called at the end of every onAddressResult, after the list has been posted, whether or not
     * it changed.
     */
    open fun onAddressResultSaved(addressModel: AddressResultModel) {
    }

    /**
     * Edits a copy of the current list and reposts it only when something was removed or added.
     * For example, replacing B with id 2 in [A(1), B(2), C(3)] by B' gives [A, B', C]. An old id
     * with no new address only removes.
     */
    final override fun onAddressResult(addressModel: AddressResultModel) {
        val addresses = mutableListOf<UserAddress>().apply {
            userAddresses.value?.let { list -> this.addAll(list) }
        }
        var oldPos: Int? = null
        var shouldRefresh = false

        if (addressModel.oldState == SavedLocationType.TYPE_ADDRESS) {
            addressModel.oldId?.toInt()?.let { previousId ->
                addresses.forEachIndexed { index, userAddress ->
                    if (userAddress.id == previousId) {
                        // The last matching index is kept, and the new address goes back there.
                        oldPos = index
                    }
                }
                addresses.removeAll { userAddress ->
                    userAddress.id == previousId
                }
                shouldRefresh = true
            }
        }
        val userAddress = addressModel.userAddress
        if (userAddress != null) {
            oldPos?.apply {
                // No earlier position, such as for a newly added address, appends the address at
                // the end.
                addresses.add(this, userAddress)
            } ?: addresses.add(userAddress)
            shouldRefresh = true
        }
        if (shouldRefresh) {
            setAddresses(addresses)
        }
        onAddressResultSaved(addressModel)
    }

    final override fun isSeeMoreClicked(): Boolean {
        return searchStarted
    }

    final override fun shouldFetchOnInit(): Boolean {
        return starterConfig.fetchData
    }

    /**
     * Also clears topSnippets so getTopSearchSnippets stops returning the previous query's
     * snippets, and posts a null result.
     */
    final override fun clearSearch() {
        searchCall?.cancel()
        topSnippets = null
        searchResult.setValue(null)
    }

    final override fun onUploadResult(
        apiType: Int,
        addressId: Int,
        userAddress: Any?,
        pinState: Int,
        isVisibleState: Boolean,
        stringId: String?,
        source: String?,
        button: Any?
    ) {
        // Only apiType 1801 is handled and settles slot 2 from deleteAddress. A visible state
        // means success, and the address with that id is then removed from the list and the cache.
        if (apiType == 1801) {
            if (isVisibleState) {
                loadStateData.setValue(Pair(2, LoadState.LOADED))

                userAddresses.value?.filter { it.id != addressId }?.let { list ->
                    setAddresses(list)
                    saveCachedAddresses(list)
                }
            } else loadStateData.setValue(Pair(2, LoadState.FAILED))
        }
    }

    /**
     * postValue delivers later on the main thread, so reading userAddresses.value right after
     * still returns the old list.
     */
    fun setAddresses(addresses: List<UserAddress>?) {
        userAddresses.postValue(addresses)
    }

    /** Told of a location search's results; a failed search comes as unsuccessful results. */
    interface SearchCallback : ResponseCallback<SearchResultsData>

    /** Told of a picked location's details. */
    interface GeodataCallback : ResponseCallback<LocationFromLatLngResponse>

    /**
     * A false success sends the whole object to onSearchFailed. A successful reply with null
     * countries leaves searchResult as it was.
     */
    class SearchResultsData(
        val countries: ArrayList<CountryModel>?,
        val totalCount: Int?,
        val subtitle: String?,
        val success: Boolean,
        val showError: Boolean,
        val errorText: String?,
        val topSnippets: List<TopSearchSnippetV2>?
    )
}
