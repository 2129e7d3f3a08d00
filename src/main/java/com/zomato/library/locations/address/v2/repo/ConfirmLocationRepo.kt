/*
 * Holds the state behind a map screen where the user confirms a pinned location or saves it as a
 * location or address, and publishes everything the view shows through LiveData fields and
 * single-shot events. Pin moves come in through moveMapTo, which either re-publishes the unchanged
 * location or calls fetchLocation. The fetch callback writes the returned location, buttons,
 * prompts, map bounds and footer into the live fields. updateButtons then works out the button
 * mode and the enabled flags from the location, the alias kept in customFields and the server-sent
 * buttons. Location modes save through the location fetcher, while saveUserAddress hands the
 * address to the shared upload manager and gets the result back in onUploadResult as its listener.
 * The init block and setLocation apply a starting location and either schedule a fetch or reveal
 * the map on a main-thread handler, and clearCallbacks drops those pending tasks.
 */
package com.zomato.library.locations.address.v2.repo

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.partner.dining.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.locationkit.data.AddressTemplate
import com.zomato.android.locationkit.data.BottomPromptContainer
import com.zomato.android.locationkit.data.HeaderInfo
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.LocationHeaderV3Data
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.locationkit.data.POIData
import com.zomato.android.locationkit.data.PinLocationInfo
import com.zomato.android.locationkit.data.TrackingConfig
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationFlow
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.locationkit.utils.MapConfig
import com.zomato.android.locationkit.utils.ResultType
import com.zomato.android.locationkit.utils.SearchType
import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper
import com.zomato.android.zcommons.uploadManager.UploadListener
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.library.locations.ZomatoLocationManager
import com.zomato.library.locations.address.v2.AddressResultModel
import com.zomato.library.locations.address.v2.models.AddressTag
import com.zomato.library.locations.address.v2.models.AddressTagField
import com.zomato.library.locations.address.v2.models.SaveAddressMapConfig
import com.zomato.library.locations.address.v2.models.SearchBarConfig
import com.zomato.library.locations.address.v2.network.AddressRequest
import com.zomato.library.locations.address.v2.network.LocationFetcher
import com.zomato.library.locations.address.v2.views.ConfirmLocationFragment
import com.zomato.library.locations.fragment.UpdateLocationPromptFragment
import com.zomato.library.locations.tracking.LocationSearchTracking
import com.zomato.library.locations.tracking.LocationTrackerImpl
import com.zomato.restaurantkit.newRestaurant.data.GsonGenericAddAddressResponse
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.RestaurantUploadManager
import com.zomato.restaurantkit.newRestaurant.utils.AddressEndpointConfig
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingConfiguration
import com.zomato.ui.lib.data.map.MapData
import retrofit2.Call
import retrofit2.Response
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import payments.zomato.wallet.LocationUpdateHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.Locale

/**
 * The tracker is optional: every tracking call below goes through a null check, so with no tracker
 * the screen works the same and nothing is reported.
 */
class ConfirmLocationRepo(
    override val initModel: ConfirmLocationFragment.InitModel,
    private val locationFetcher: LocationFetcher,
    private val tracker: LocationSearchTracking? = null
) : ConfirmLocationState, UploadListener {
    /**
     * A single-shot event, so each map move is delivered to the view once. updateLocation writes
     * the current position here when the map should move and null otherwise.
     */
    private val latLngEvent = SingleLiveEvent<ZLatLng?>()
    override val mapCenter: LiveData<ZLatLng?>
        get() = latLngEvent

    override val pois = MutableLiveData<List<POIData>?>()
    /**
     * Set only by updateMode, to 4 or 3.
     */
    val locationMode = MutableLiveData<Int?>()
    override val primaryButtonEnabled = MutableLiveData<Boolean?>()
    override val secondaryButtonEnabled = MutableLiveData<Boolean?>()
    override val displayTitle = MutableLiveData<String?>()
    override val displaySubtitle = MutableLiveData<String?>()
    /**
     * Holds one of the MODE_ constants. updateButtons recomputes it from initialMode and whether
     * the current location is an order location.
     */
    override val buttonMode = MutableLiveData<Int?>()
    val selectedTag = MutableLiveData<AddressTag?>()
    override val loadState = MutableLiveData<LoadState?>()
    val hasContent = MutableLiveData<Boolean?>()
    override val addressFieldVisible = MutableLiveData<Boolean?>()
    override val o2Serviceability = MutableLiveData<Boolean?>()
    override val saveState = MutableLiveData<LoadState?>()
    /**
     * Starts false. It turns true when a location-mode save has no alias or a disabled tag is
     * tapped, and clearErrors resets it. The same object is handed to the tag row through
     * getAddressTagFields.
     */
    val aliasRequired = MutableLiveData<Boolean?>(false)
    override val noLocationTitle = MutableLiveData<String?>()
    override val noLocationSubtitle = MutableLiveData<String?>()
    override val mapFooter = MutableLiveData<LocationMapFooter?>()
    override val bottomPrompt = MutableLiveData<BottomPromptContainer?>()
    override val locationPrompt = MutableLiveData<UpdateLocationPromptFragment.LocationPromptInitModel?>()
    override val pinMessage = MutableLiveData<MessageData?>()
    override val footerTitle = MutableLiveData<TextData?>()
    override val gpsMessage = MutableLiveData<MessageData?>()
    override val headerInfo = MutableLiveData<HeaderInfo?>()
    override val mapData = MutableLiveData<MapData?>()
    override val mapBounds = MutableLiveData<LatLngBounds?>()
    override val snappingConfig = MutableLiveData<ZomatoLocation.SnappingConfig?>()
    override val secondaryButtonLive = MutableLiveData<ButtonData?>()
    override val confirmButtonLive = MutableLiveData<ButtonData?>()
    override val successAction = SingleLiveEvent<ActionItemData?>()
    override val mapLocationButtonLive = MutableLiveData<ButtonData?>()
    override val searchBarConfig = MutableLiveData<SearchBarConfig?>()
    override val fullscreenSearchOnMap = MutableLiveData<Boolean?>()
    /**
     * Emitted at the end of every fetch success callback with the raw response, whether or not the
     * response reports success.
     */
    override val fetchResponse = SingleLiveEvent<AddressRequest?>()
    override val pinHeader = MutableLiveData<LocationHeaderV3Data?>()
    override val pinIconSize = MutableLiveData<Int?>()
    /**
     * Set to null only as a signal that the pin header or icon size changed.
     */
    override val pinRefresh = SingleLiveEvent<Void?>()
    /**
     * The current "address before map" state. setLocation turns it off for map-flow locations and
     * restores it from addressBeforeMapEnabled for all others.
     */
    private var addressBeforeMap = initModel.starterConfig.isAddressBeforeMapFlow && isAddressFlow()
    /**
     * Starts false. It is set true 1.5 seconds after a starting location that needs no refresh is
     * applied.
     */
    override val mapFlowVisible = MutableLiveData<Boolean?>(false)
    override val defaultLatLng = MutableLiveData<ZLatLng?>()
    /**
     * Fired when a fetch made in map flow has finished updating the user-defined coordinates.
     */
    private val resultEvent = SingleLiveEvent<Void?>()
    override val dismissOnAddAddress: Boolean = initModel.confirmUserDismissOnAddAddress
    /**
     * Typed address fields keyed by identifier, with the alias under KEY_ADDRESS_ALIAS. A key
     * counts as present even when its value is empty, which matters for hasUnsavedAddress.
     */
    private val customFields: HashMap<String, String> = HashMap()
    val locationReset = MutableLiveData<Boolean?>()
    /**
     * Map bounds are built only from the first successful response that carries map data; after
     * that this stays false for the life of the repo.
     */
    private var boundsPending = true
    /**
     * Records which request retryFetch should repeat. fetchLocation resets it to the plain
     * location fetch.
     */
    private var apiSource: String = API_SOURCE_FETCH_LOCATION
    /**
     * The place id of the latest applied location, sent with route-change and search-query events.
     */
    private var placeId: String = ""
    /**
     * Runs the delayed init and setLocation tasks on the main thread, where LiveData values may be
     * set directly.
     */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * The fixed tag choices. The tag marked default ("other") is the fallback for any alias that
     * matches no tag value.
     */
    val addressTags: ArrayList<AddressTag> = arrayListOf(
        AddressTag(ResourceUtils.getString(R.string.address_nickname_home), value = "home"),
        AddressTag(ResourceUtils.getString(R.string.address_nickname_work), value = "work"),
        AddressTag(ResourceUtils.getString(R.string.address_nickname_hotel), value = "hotel"),
        AddressTag(ResourceUtils.getString(R.string.address_nickname_other), default = true, value = "other")
    )
    override val closeEvent = SingleLiveEvent<Void?>()
    override val locationChangeVisible = MutableLiveData<Boolean?>()
    override val locationChangeBackgroundColor = MutableLiveData<String>()
    private var isLocationConfirmed = initModel.isConfirmedByUser

    /**
     * Taken from the latest successful fetch; search and current-location click events read their
     * tracking data from it.
     */
    private var trackingConfig: TrackingConfig? = null
    var zomatoLocation: ZomatoLocation? = null
    var addressResult: AddressResultModel? = null
    /**
     * The pin position the next fetch is sent for. fetchLocation does nothing while it is null.
     */
    private var currentLatLng: ZLatLng? = null
    /**
     * True once the user has moved the pin through moveMapTo, and passed to the fetch. setLocation
     * clears it.
     */
    private var latLngUpdated = false
    /**
     * The pin-drag flag from setPinDragEnabled. It is sent with the address save and becomes
     * mapMovedByUser in the search config.
     */
    private var saveAddressFlag = false
    /**
     * The server's confirm button. A non-zero isActionDisabled on it forces the primary button off
     * in updateButtons.
     */
    private var primaryButton: ButtonData? = null
    private var secondaryButton: ButtonData? = null
    /**
     * Remembered from the last fetch so restoreSearchBarVisibility can bring the search bar back
     * to the server's setting.
     */
    var searchOnMapEnabled: Boolean? = null
    /**
     * Starts as the applied location's action type; after any successful fetch it becomes
     * "map_drag" for the next request.
     */
    private var actionType: String? = null
    /**
     * The user-defined coordinates default to 0.0 when the applied location has none, and are sent
     * with every fetch and address save.
     */
    private var userDefinedLatitude = 0.0
    private var userDefinedLongitude = 0.0
    /**
     * Serialized to JSON and sent with each fetch.
     */
    private var addressTemplate: AddressTemplate? = null

    // When true, the next successful fetch only updates the user defined coordinates
    private var mapFlow = false
    /**
     * Labels what caused the next fetch (for example "add_address" or "map_drag") for tracking.
     * Each fetch result and each failure clears it.
     */
    private var sourceTag: String? = null
    val ADDRESS_AUTOFILL = "address_autofill"

    /**
     * The id of the address being edited, or null when a new address is added. saveUserAddress
     * sends 0 in that case.
     */
    val savedAddressId: Int?
    val initialMode: Int
    /**
     * The "address before map" setting fixed at construction. It picks the save source sent with
     * the address and is what setLocation restores.
     */
    private val addressBeforeMapEnabled: Boolean

    init {
        val startLocation = getStarterLocation()
        val address = getUserAddress()
        savedAddressId = address?.id
        isLowAccuracyLocation()
        // This must come before computeInitialMode, which reads zomatoLocation as set here.
        // initialMode is still unassigned (0) during this call, so the updateButtons call below
        // recomputes the button state once it is set.
        updateLocation(startLocation?.latLng, startLocation, true)
        // Example: in the address flow, an order location with a user address gives
        // MODE_EDIT_ADDRESS (2). Outside the address flow the result is always
        // MODE_CONFIRM_LOCATION (0).
        initialMode = computeInitialMode()
        buttonMode.value = computeInitialMode()
        // Needs initialMode, since only the edit modes pre-fill the alias.
        initAddressFields()
        updateMode()
        updateButtons()
        val location = zomatoLocation
        // A starting location flagged for refresh keeps its location and entity type on initModel
        // so the fetch can send them. The fetch waits one second on the handler.
        if (location != null && location.shouldRefresh) {
            sourceTag = "add_address"
            initModel.locationType = location.locationType
            initModel.entityType = location.entityType
            handler.postDelayed({ fetchLocation() }, 1000L)
        } else {
            // With no refresh, the map is revealed after 1.5 seconds and the prefill values are
            // cleared so later fetches don't send them. The initial position is then tracked as a
            // reverse-geocode map change.
            handler.postDelayed({ mapFlowVisible.value = true }, 1500L)
            clearPreFilledLocation()
            currentLatLng?.let { trackMapChange(it, true) }
        }
        zomatoLocation?.place?.placeId?.let { placeId = it }
        // The toggle event is sent only for existing users in the address flow, and only when a
        // tracker is present.
        if (isAddressFlow() && !initModel.starterConfig.isNewUserFlow && tracker != null) {
            val sessionId = initModel.starterConfig.sessionId
            val confirmedByUser = initModel.isConfirmedByUser
            tracker.trackToggle(sessionId, confirmedByUser, isLowAccuracyLocation(), getSourceName())
        }
        addressBeforeMapEnabled = initModel.starterConfig.isAddressBeforeMapFlow && isAddressFlow()
    }

    fun getCurrentAddressAlias(): String? {
        return customFields[KEY_ADDRESS_ALIAS]
    }

    override fun getResultEvent(): SingleLiveEvent<Void?> {
        return resultEvent
    }

    override fun getActionItem(): ActionItemData? {
        return secondaryButton?.clickAction
    }

    override val currentLocation: ZomatoLocation?
        get() = zomatoLocation
    override val footerButton: ButtonData?
        get() = primaryButton
    override val addressResultData: AddressResultModel?
        get() = addressResult

    override fun trackSearchClicked() {
        tracker?.trackSearchResult(
            initModel.starterConfig.sessionId,
            currentLatLng,
            zomatoLocation,
            getUserAddress()?.id,
            getStarterLocation()?.locationId,
            getScreenName()
        )
        tracker?.trackClickEvent(
            BaseTrackingData.fromTrackingDataList(trackingConfig?.mapSearchTrackingData),
            initModel.starterConfig.extraTrackingData
        )
    }

    override fun moveMapTo(latLng: ZLatLng) {
        // A route change is reported only when the move came from a map drag, compared with the
        // position and place in effect before this move.
        if (sourceTag == "map_drag") {
            tracker?.trackRouteChange(
                initModel.starterConfig.sessionId,
                currentLatLng,
                zomatoLocation,
                getUserAddress()?.id,
                getStarterLocation()?.locationId,
                getScreenName(),
                latLng,
                placeId
            )
        }
        LocationTrackerImpl.trackWifiStatus(
            "update_lat_lng_from_map",
            latLng.latitude.toString(),
            latLng.longitude.toString()
        )
        zomatoLocation?.let {
            // The coordinates are compared for exact equality. An unchanged pin re-applies the
            // same location without moving the map and re-sets mapData so its observers get the
            // value again. No fetch is made.
            if (currentLatLng?.latitude == latLng.latitude && currentLatLng?.longitude == latLng.longitude
            ) {
                updateLocation(latLng, zomatoLocation, false)
                if (mapData.value != null) {
                    mapData.value = mapData.value
                }
                loadState.value = LoadState.LOADED
                return
            }
        }
        // Any other position becomes the new pin, is marked as user-moved and is fetched. A first
        // move with no location yet always takes this path.
        currentLatLng = latLng
        latLngUpdated = true
        fetchLocation()
    }

    fun isOrderLocation(): Boolean {
        return zomatoLocation != null && zomatoLocation?.isOrderLocation == 1
    }

    override fun onUploadResult(
        requestId: Int,
        index: Int,
        responseObject: Any?,
        totalItems: Int,
        success: Boolean,
        palId: String?,
        palType: String?,
        otherParams: Any?
    ) {
        saveState.value = LoadState.LOADED
        // Only results for request id 2403 are handled here. Results with other ids still set
        // saveState to LOADED but leave this listener registered.
        if (requestId == 2403) {
            if (success && responseObject is GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer) {
                if (responseObject.responseContainer?.errorMessage == null && responseObject.responseContainer?.addressSaveErrorAction == null) {
                    // On a clean save, the returned address is mapped into the shared
                    // savedLocation and passed to LocationUpdateHelper. The listener is then
                    // removed, so each save gets exactly one handled result.
                    savedLocation =
                        ZomatoLocationDataMapper.toZomatoLocation(responseObject.responseContainer.userAddress)
                    LocationUpdateHelper.updateLocation(12, savedLocation!!, ZomatoLocationManager, "")
                    RestaurantUploadManager.getInstance().removeListener(this)
                    return
                }
            }
            // Failures, error messages and save-error actions also drop the listener, with no
            // state change beyond saveState.
            RestaurantUploadManager.getInstance().removeListener(this)
        }
    }

    override fun onUploadProgress(requestId: Int, progress: Int) {
    }

    override fun saveUserAddress() {
        // The listener is registered here and removed in onUploadResult when the matching result
        // arrives.
        saveState.value = LoadState.LOADING
        RestaurantUploadManager.getInstance().addListener(this)
        // The first POI marked selected is written back as the location's poiId and sent as JSON.
        // With none selected, the serialized value is for a null POI.
        val selectedPOI = zomatoLocation?.pois?.find { it.isSelected == true }?.let {
            zomatoLocation?.poiId = it.id
            POIData(it.id, it.name, it.heuristics)
        }
        // The fixed addressBeforeMapEnabled decides the source here, not the current
        // addressBeforeMap state.
        val source = if (addressBeforeMapEnabled) "address_search_exp" else "map_flow"
        val selectedTemplateId = zomatoLocation?.addressTemplate?.selectedTemplateId
        // The field template sent is the one whose id equals the template's selectedTemplateId, or
        // none when nothing matches.
        val fieldTemplate = zomatoLocation?.addressTemplate?.fieldTemplates?.find { it.id == selectedTemplateId }
        LocationTrackerImpl.trackWifiStatus(
            "save_user_address",
            zomatoLocation?.latitude.toString(),
            zomatoLocation?.longitude.toString(),
            (savedAddressId ?: zomatoLocation?.addressId).toString()
        )
        // The request carries the pin position, the device position and accuracy from
        // LocationService, the permission and location-mode state, the pin-drag flag, the
        // user-defined coordinates and any audio upload URL. savedAddressId, or 0 for a new
        // address, decides between edit and add.
        RestaurantUploadManager.getInstance().saveAddress(
            "", "", "",
            initModel.starterConfig.resId?.toString(), "", savedAddressId ?: 0,
            "", NullSafeUtils.nullToEmpty(initModel.starterConfig.source?.source), zomatoLocation?.latitude,
            zomatoLocation?.longitude, zomatoLocation?.place, false, zomatoLocation?.locationId.toString(),
            MxDiningHelper.getGson().toJson(selectedPOI),
            MxDiningHelper.getGson().toJson(fieldTemplate),
            LocationService.instance.currentManager.latitude.toString(),
            LocationService.instance.currentManager.longitude.toString(),
            LocationService.instance.accuracy,
            saveAddressFlag,
            LocationService.hasLocationPermission(),
            LocationService.isLocationModeOn,
            true,
            source,
            // The config carries the flow by its value; the flow view model's default is the user's location.
            LocationFlow.values().find { it.locationFlow == initModel.starterConfig.locationFlowType } ?: LocationFlow.LOCATION_FLOW_USER_LOCATION,
            userDefinedLatitude, userDefinedLongitude,
            zomatoLocation?.addressTemplate?.locationAudioData?.uploadUrl, AddressEndpointConfig.DONT_FORCE,
            // The result reaches this repo as the manager's listener (onUploadResult), not here.
            object : APICallback<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer>() {
                override fun handleSuccess(call: Call<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer>?, response: Response<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer>?) {}
                override fun handleError(call: Call<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer>?, t: Throwable?) {}
            }, null, null
        )
    }

    fun getScreenName(): String {
        // A null mode, as before the first updateButtons, falls back to "confirm_location".
        return when (buttonMode.value) {
            MODE_SAVE_ADDRESS -> "save_address"
            MODE_EDIT_ADDRESS -> "edit_address"
            MODE_SAVE_LOCATION -> "save_location"
            MODE_EDIT_LOCATION -> "edit_location"
            else -> "confirm_location"
        }
    }

    override fun getSourceName(): String {
        return NullSafeUtils.nullToEmpty(initModel.starterConfig.source?.source)
    }

    fun getStarterLocation(): ZomatoLocation? {
        return initModel.starterConfig.mapConfig?.zomatoLocation
    }

    fun getUserAddress(): UserAddress? {
        return initModel.starterConfig.mapConfig?.userAddress
    }

    fun computeInitialMode(): Int {
        return when {
            // The order of cases matters: the first match wins. Example: an address flow with no
            // order location but a locationId of 7 gives MODE_EDIT_LOCATION, while a locationId of
            // 0 or null gives MODE_SAVE_LOCATION.
            isAddressFlow() && isOrderLocation() && getUserAddress() != null -> MODE_EDIT_ADDRESS
            (isAddressFlow() && isOrderLocation()) -> MODE_SAVE_ADDRESS
            (isAddressFlow() && (zomatoLocation?.locationId != null && zomatoLocation?.locationId != 0)) -> MODE_EDIT_LOCATION
            isAddressFlow() -> MODE_SAVE_LOCATION
            else -> MODE_CONFIRM_LOCATION
        }
    }

    override fun isAddressFlow(): Boolean {
        return initModel.isAddressFlow || initModel.starterConfig.isAddressFlow
    }

    override fun isAddressBeforeMapFlow(): Boolean {
        return addressBeforeMap
    }

    override fun setLocation(zomatoLocation: ZomatoLocation) {
        actionType = zomatoLocation.actionType
        // Missing user-defined coordinates become 0.0. defaultLatLng is published even then, as
        // (0.0, 0.0).
        userDefinedLatitude = zomatoLocation.userDefinedLatitude ?: 0.0
        userDefinedLongitude = zomatoLocation.userDefinedLongitude ?: 0.0
        defaultLatLng.value = ZLatLng(userDefinedLatitude, userDefinedLongitude)
        // A map-flow location makes the next successful fetch update only the user-defined
        // coordinates. It also turns off the address-before-map state.
        if (zomatoLocation.isMapFlow) {
            mapFlow = true
            addressBeforeMap = false
        } else {
            mapFlow = false
            addressBeforeMap = addressBeforeMapEnabled
        }
        addressTemplate = zomatoLocation.addressTemplate
        // The screen is reset to no content, and the pin counts as not user-moved until the next
        // moveMapTo.
        hasContent.value = false
        latLngUpdated = false
        updateLocation(zomatoLocation.latLng, zomatoLocation, true)
        // After updateLocation, this.zomatoLocation is the location just passed in. A location
        // flagged for refresh is fetched after one second, as in init.
        if (this.zomatoLocation?.shouldRefresh == true) {
            initModel.starterConfig.forceEntityName =
                if (zomatoLocation.addressId == 0) zomatoLocation.entityName else null
            sourceTag = "add_address"
            initModel.locationType = zomatoLocation.locationType
            initModel.entityType = zomatoLocation.entityType
            handler.postDelayed({ fetchLocation() }, 1000L)
        } else {
            handler.postDelayed({ mapFlowVisible.value = true }, 1500L)
            clearPreFilledLocation()
        }
        this.zomatoLocation?.place?.placeId?.let { placeId = it }
    }

    override fun restoreSearchBarVisibility() {
        searchOnMapEnabled?.let { setSearchBarVisible(it) }
    }

    override fun trackSecondaryButtonClick() {
        tracker?.trackSearchQuery(
            initModel.starterConfig.sessionId,
            currentLatLng,
            zomatoLocation,
            getUserAddress()?.id,
            getStarterLocation()?.locationId,
            getScreenName(),
            "secondary_button", placeId, secondaryButtonEnabled.value ?: false,
            null, getSourceName()
        )
    }

    override fun setSearchBarVisible(isVisible: Boolean?) {
        // An existing config is copied with only its visibility changed. With no config yet, a new
        // one is made holding just the visibility.
        searchBarConfig.value =
            searchBarConfig.value?.copy(searchBarVisible = isVisible) ?: SearchBarConfig(isVisible)
    }

    override fun showNoLocationPopup(noLocationPopup: Pair<String, String?>) {
        noLocationTitle.value = noLocationPopup.first
        noLocationSubtitle.value = noLocationPopup.second
        loadState.value = LoadState.LOADED
        hasContent.value = true
    }

    fun showLocationFailure(latLng: ZLatLng?, errorId: String?, status: String?) {
        // The bottom prompt is hidden on failure so a prompt from an earlier location does not
        // stay on screen.
        bottomPrompt.value = null
        // The event carries the failed position: without one there is nothing to report.
        latLng?.let {
            tracker?.trackLocationChange(
                initModel.starterConfig.sessionId,
                it,
                errorId,
                status,
                getScreenName(),
                sourceTag
            )
        }
        // Cleared after the event so the next fetch is not reported with this source.
        loadState.value = LoadState.FAILED
        sourceTag = null
    }

    override fun selectAddressTag(tag: AddressTag, isSelected: Boolean) {
        tracker?.trackLocationSaved(
            zomatoLocation,
            currentLatLng,
            getUserAddress()?.id,
            getStarterLocation()?.locationId,
            initModel.starterConfig.sessionId,
            getScreenName(),
            tag.identifier,
            tag.title, isSelected
        )
        // Deselecting stores an empty alias rather than removing the key, so hasUnsavedAddress
        // still sees a field.
        selectedTag.value = if (isSelected) tag else null
        customFields[KEY_ADDRESS_ALIAS] = NullSafeUtils.nullToEmpty(selectedTag.value?.value)
        updateButtons()
        tracker?.trackLocationSelected(
            zomatoLocation,
            currentLatLng,
            getUserAddress()?.id,
            getStarterLocation()?.locationId,
            initModel.starterConfig.sessionId,
            getScreenName(),
            tag.identifier
        )
    }

    override fun updateAddressField(identifier: String, text: String) {
        customFields[identifier] = text
        updateButtons()
    }

    override fun trackAddressFieldEdit(identifier: String, text: String, switchState: Boolean) {
        tracker?.trackLocationConfirmed(
            zomatoLocation,
            currentLatLng,
            getUserAddress()?.id,
            getStarterLocation()?.locationId,
            initModel.starterConfig.sessionId,
            getScreenName(),
            when (identifier) {
                // Identifiers outside these three are reported with an empty field name.
                KEY_ADDRESS_ALIAS -> "nickname"
                "CompleteAddress" -> "complete_address"
                "DeliveryInstructions" -> "delivery_instructions"
                else -> ""
            },
            text,
            switchState
        )
    }

    override fun setAddressAlias(value: String) {
        var alias = value
        // An empty typed alias falls back to the selected tag's value, and to "" when no tag is
        // selected.
        if (TextUtils.isEmpty(alias)) {
            alias = NullSafeUtils.nullToEmpty(selectedTag.value?.value)
        }
        customFields[KEY_ADDRESS_ALIAS] = alias
        updateButtons()
    }

    override fun onSaveClicked() {
        val mode = buttonMode.value
        // Address modes only mark the save as loaded when the primary button is enabled; no
        // request is sent from here. Confirm mode does nothing.
        if (mode != MODE_SAVE_ADDRESS && mode != MODE_EDIT_ADDRESS) {
            if (mode == MODE_SAVE_LOCATION || mode == MODE_EDIT_LOCATION) {
                // Location modes need an alias: without one the tag row shows its error and
                // nothing is sent.
                if (TextUtils.isEmpty(getCurrentAddressAlias())) {
                    aliasRequired.value = true
                } else if (zomatoLocation != null && currentLatLng != null) {
                    saveState.value = LoadState.LOADING
                    locationFetcher.saveLocation(
                        currentLatLng!!,
                        zomatoLocation!!,
                        getStarterLocation()?.locationId?.toString() ?: "",
                        getUserAddress()?.id?.toString() ?: "",
                        NullSafeUtils.nullToEmpty(getCurrentAddressAlias()),
                        LocationResultListener(this)
                    )
                }
            }
        } else if (primaryButtonEnabled.value == true) {
            saveState.value = LoadState.LOADED
        }
    }

    override fun setPrimaryButton(button: ButtonData?) {
        // Changing the server button re-derives every button flag and the mode.
        primaryButton = button
        updateButtons()
    }

    override fun setMapFooter(footerData: LocationMapFooter?) {
        mapFooter.value = footerData
    }

    override fun setSourceTag(tag: String?) {
        sourceTag = tag
    }

    /**
     * Clears the source tag only while it is still [tag].
     */
    fun unsetSourceTag(tag: String) {
        if (sourceTag == tag) {
            sourceTag = null
        }
    }

    override fun trackEvent(event: String) {
        tracker?.trackLocationDetected(
            zomatoLocation,
            currentLatLng,
            getUserAddress()?.id,
            getStarterLocation()?.locationId,
            event,
            initModel.starterConfig.sessionId, getScreenName()
        )
        if (event == "LocationMapScreenCurrentLocationTapped") {
            tracker?.trackViewEvent(
                BaseTrackingData.fromTrackingDataList(trackingConfig?.mapCurrentLocationTrackingData),
                initModel.starterConfig.extraTrackingData
            )
        }
    }

    override fun applyLatLngResponse(response: LocationFromLatLngResponse?) {
        bottomPrompt.value = response?.uiData?.locationData?.bottomPromptContainer
        mapLocationButtonLive.value = response?.uiData?.locationData?.mapLocationButton
        // The bottom prompt and map location button are always replaced, even with null, but the
        // confirm button only when the response carries one.
        if (response?.uiData?.locationData?.confirmButton != null) {
            confirmButtonLive.value = response.uiData?.locationData?.confirmButton
        }
    }

    override fun clearCallbacks() {
        // Drops every pending handler task, including the delayed fetch or map reveal from init
        // and setLocation.
        handler.removeCallbacksAndMessages(null)
    }

    fun updateButtons() {
        val orderLocation = isOrderLocation()
        // A location counts as defined when its display title is non-empty, and an address when
        // the alias in customFields is non-empty.
        val locationDefined = !TextUtils.isEmpty(zomatoLocation?.displayTitle)
        val addressDefined = !TextUtils.isEmpty(getCurrentAddressAlias())
        // Order locations need only a defined location; other locations also need an alias.
        val buttonEnabled = if (orderLocation) locationDefined else locationDefined && addressDefined
        // Any order location clears the selected tag, since tags apply only to saved locations.
        locationReset.value = !orderLocation
        if (locationReset.value == false) {
            selectedTag.value = null
        }
        // The starting mode switches between address and location saving as the pin crosses order
        // and non-order locations. Example: starting in MODE_SAVE_LOCATION (3) and landing on an
        // order location gives MODE_SAVE_ADDRESS (1). Edit-address over a non-order location gives
        // save-location.
        buttonMode.value = when {
            initialMode == MODE_EDIT_LOCATION && orderLocation -> MODE_SAVE_ADDRESS
            initialMode == MODE_EDIT_ADDRESS && !orderLocation -> MODE_SAVE_LOCATION
            initialMode == MODE_SAVE_LOCATION && orderLocation -> MODE_SAVE_ADDRESS
            initialMode == MODE_SAVE_ADDRESS && !orderLocation -> MODE_SAVE_LOCATION
            else -> initialMode
        }
        primaryButtonEnabled.value =
            if (primaryButton == null || primaryButton?.isActionDisabled == 0) {
                when (buttonMode.value) {
                    MODE_CONFIRM_LOCATION -> locationDefined
                    MODE_SAVE_ADDRESS, MODE_SAVE_LOCATION, MODE_EDIT_LOCATION, MODE_EDIT_ADDRESS -> buttonEnabled
                    else -> false
                }
            } else {
                false
            }

        // The secondary button follows the same rule as the primary one, but with the stored
        // secondary button.
        secondaryButtonEnabled.value =
            if (secondaryButton == null || secondaryButton?.isActionDisabled == 0) {
                when (buttonMode.value) {
                    MODE_CONFIRM_LOCATION -> locationDefined
                    MODE_SAVE_ADDRESS, MODE_SAVE_LOCATION, MODE_EDIT_LOCATION, MODE_EDIT_ADDRESS -> buttonEnabled
                    else -> false
                }
            } else {
                false
            }

        updateMode()
    }

    override fun updatePinInfo(footerInfo: PinLocationInfo?) {
        if (footerInfo != null) {
            pinHeader.value = LocationHeaderV3Data(
                leftIcon = footerInfo.leftIcon,
                title = footerInfo.title,
                subtitle = footerInfo.subtitle,
                rightButton = footerInfo.rightButton,
                bottomPromptContainer = bottomPrompt.value
            )
            pinIconSize.value = ResourceUtils.getDimensionPixelSize(R.dimen.size_75)
        } else {
            pinHeader.value = null
            pinIconSize.value = ResourceUtils.getDimensionPixelSize(R.dimen.size_75)
        }
        pinRefresh.value = null
    }

    fun updateMode() {
        // Outside the address flow, mode 4 is chosen for an order location or an empty alias, and
        // mode 3 otherwise. In the address flow it is always 3.
        locationMode.value =
            if (!isAddressFlow() && (isOrderLocation() || TextUtils.isEmpty(getCurrentAddressAlias()))) 4 else 3
    }

    fun fetchLocation() {
        apiSource = API_SOURCE_FETCH_LOCATION
        // Does nothing while there is no pin position, and leaves loadState unchanged in that
        // case.
        val latLng = currentLatLng ?: return
        loadState.value = LoadState.LOADING
        hasContent.value = false
        val starterConfig = initModel.starterConfig
        // Missing ids are sent as 0, and accuracy as -1 when LocationService has no location. The
        // source is lowercased with the default locale. The flag after it tells whether the pin
        // was moved by the user.
        locationFetcher.fetchLocation(
            latLng,
            starterConfig.resId ?: 0,
            if (LocationService.isLocationAvailable()) LocationService.instance.accuracy else -1f,
            getUserAddress()?.id ?: 0,
            isAddressFlow(),
            starterConfig.mapConfig?.zomatoLocation?.entityTitle,
            starterConfig.mapConfig?.zomatoLocation?.entitySubtitle,
            starterConfig.forceEntityName,
            initModel.locationType,
            initModel.entityType,
            starterConfig.source?.source?.lowercase(Locale.getDefault()),
            latLngUpdated,
            starterConfig.postbackParams,
            starterConfig.postBodyParams,
            null,
            MxDiningHelper.getGson().toJson(addressTemplate),
            userDefinedLatitude,
            userDefinedLongitude,
            actionType,
            null,
            starterConfig.addAddressModel,
            object : ResponseCallback<AddressRequest> {
                override fun onFailure(error: Throwable?) {
                    showLocationFailure(latLng, null, error?.message)
                }

                override fun onSuccess(response: AddressRequest) {
                    val locationResponse = response.response
                    // A transport-level success with a missing response body is handled as a
                    // failure below.
                    if (response.isSuccess && locationResponse != null) {
                        LocationTrackerImpl.trackWifiStatus(
                            "confirm_location_repo_fetched_location",
                            locationResponse.location?.latitude.toString(),
                            locationResponse.location?.longitude.toString(),
                            locationResponse.location?.addressId.toString()
                        )
                        // Every fetch after a successful response sends "map_drag" as its action
                        // type.
                        actionType = "map_drag"
                        if (locationResponse.status == "success") {
                            bottomPrompt.value =
                                locationResponse.uiData?.locationData?.bottomPromptContainer
                            val prompt =
                                locationResponse.location?.locationPrompt?.takeIf { initModel.starterConfig.shouldShowGPSPrompt }
                            if (prompt != null) {
                                initModel.starterConfig.shouldShowGPSPrompt = false
                                getLocationPromptInitModel(prompt)
                            }
                            // Bounds include every marker and, at most, one point from the aerial
                            // paths. Once set, boundsPending keeps later responses from refitting
                            // the map.
                            if (locationResponse.uiData?.locationData?.mapData != null && boundsPending) {
                                val responseMapData = locationResponse.uiData?.locationData?.mapData
                                val builder = LatLngBounds.builder()
                                val list = ArrayList<LatLng>()
                                responseMapData?.markerList?.forEach {
                                    list.add(LatLng(it.latitude!!, it.longitude!!))
                                }
                                // Only the point derived from the last aerial path is included in the bounds
                                var aerialPathPoint: LatLng? = null
                                val aerialPaths = responseMapData?.aerialPaths
                                if (aerialPaths != null) {
                                    for (path in aerialPaths) {
                                        var source: LatLng? = null
                                        var destination: LatLng? = null
                                        // A path missing any of its four coordinates is skipped.
                                        if (path.source?.latitude != null && path.source?.longitude != null &&
                                            path.destination?.latitude != null && path.destination?.longitude != null
                                        ) {
                                            source = LatLng(path.source?.latitude!!, path.source?.longitude!!)
                                            destination = LatLng(
                                                path.destination?.latitude!!,
                                                path.destination?.longitude!!
                                            )
                                        } else {
                                            continue
                                        }
                                        // Offsetting the source by the source-to-destination
                                        // distance at the reverse heading gives the point opposite
                                        // the destination. Example: with the destination 1 km
                                        // north of the source, the point lies 1 km south. Each
                                        // later valid path overwrites it.
                                        aerialPathPoint = SphericalUtil.computeOffset(
                                            source,
                                            SphericalUtil.computeDistanceBetween(source, destination),
                                            SphericalUtil.computeHeading(source, destination) - 180
                                        )
                                    }
                                }
                                aerialPathPoint?.let { list.add(it) }
                                list.forEach {
                                    builder.include(it)
                                }
                                mapBounds.value = (builder.build())
                                boundsPending = false
                            }

                            // In map flow, only the user-defined coordinates change; the pin's
                            // location is not replaced. The flag is cleared after one response.
                            if (mapFlow) {
                                locationResponse.location?.userDefinedLatitude?.let {
                                    userDefinedLatitude = it.toDouble()
                                }
                                locationResponse.location?.userDefinedLongitude?.let {
                                    userDefinedLongitude = it.toDouble()
                                }
                                defaultLatLng.value =
                                    ZLatLng(userDefinedLatitude, userDefinedLongitude)
                                mapFlow = false
                                resultEvent.value = null
                            } else {
                                // Outside map flow, the returned location is applied without
                                // moving the map, since the user already placed the pin.
                                updateLocation(latLng, locationResponse.location, false)
                            }
                            confirmButtonLive.value =
                                locationResponse.uiData?.locationData?.confirmButton
                            mapLocationButtonLive.value =
                                locationResponse.uiData?.locationData?.mapLocationButton
                            secondaryButtonLive.value =
                                locationResponse.uiData?.locationData?.secondaryButton
                            headerInfo.value = locationResponse.uiData?.locationData?.headerInfo
                            updatePinInfo(locationResponse.uiData?.locationData?.pinLocationInfoUI)
                            pinMessage.value = locationResponse.pinMessageData
                            gpsMessage.value = locationResponse.uiData?.locationData?.gpsMessageData
                            // The footer uses the server title when present and otherwise the
                            // header text for the starter config's source.
                            footerTitle.value = locationResponse.footerData?.title?.let {
                                TextData(it)
                            } ?: run {
                                TextData(getHeaderText(initModel.starterConfig))
                            }

                            // Map data is only replaced when the response has it, so an earlier
                            // map stays when a response omits it.
                            if (locationResponse.uiData?.locationData?.mapData != null) {
                                mapData.value = locationResponse.uiData?.locationData?.mapData
                            }
                            loadState.value = LoadState.LOADED
                            // Postback params are sent with the first successful fetch only.
                            initModel.starterConfig.postbackParams = null
                            searchOnMapEnabled =
                                locationResponse.location?.mapConfig?.isSearchOnMapEnabled
                            val config = SearchBarConfig(
                                searchOnMapEnabled,
                                locationResponse.location?.mapConfig?.shouldShowSearchOnBottom
                            )
                            searchBarConfig.value = config
                            fullscreenSearchOnMap.value =
                                locationResponse.location?.mapConfig?.isFullscreenSearchOnMap
                            // A returned address model replaces the starter config's, so the next
                            // fetch sends it.
                            locationResponse.addressModel?.let {
                                initModel.starterConfig.addAddressModel = it
                            }
                            locationResponse.successAction?.let {
                                successAction.value = it
                            }
                            trackingConfig = locationResponse.trackingConfig
                            // The position is tracked as a map change without reverse geocoding.
                            trackMapChange(latLng, false)
                        } else if (!TextUtils.isEmpty(locationResponse.title) && !TextUtils.isEmpty(
                                locationResponse.subtitle
                            )
                        ) {
                            // A non-success status with both a title and a subtitle shows the
                            // no-location popup as NO_CONTENT, not as a failure.
                            bottomPrompt.value = null
                            noLocationTitle.value = locationResponse.title
                            noLocationSubtitle.value = locationResponse.subtitle
                            loadState.value = LoadState.NO_CONTENT
                            hasContent.value = true
                            tracker?.trackLocationChange(
                                initModel.starterConfig.sessionId,
                                latLng,
                                response.errorCode,
                                locationResponse.title,
                                getScreenName(),
                                sourceTag
                            )
                        } else {
                            // Any other non-success status is reported as a failure with the
                            // response's status.
                            showLocationFailure(latLng, response.errorCode, locationResponse.status)
                        }
                    } else {
                        showLocationFailure(latLng, response.errorCode, response.message)
                    }
                    // From here on, the steps run for every response, including failures.
                    fetchResponse.value = response
                    sourceTag = null
                    // When the response has no body, the footer and both buttons are cleared.
                    mapFooter.value = locationResponse?.uiData?.locationData?.locationMapFooter
                    // setPrimaryButton already calls updateButtons; the secondary button is stored
                    // directly and picked up by the calls after it.
                    setPrimaryButton(locationResponse?.uiData?.locationData?.confirmButton)
                    secondaryButton = locationResponse?.uiData?.locationData?.secondaryButton
                    updateButtons()
                    updateButtons()
                }
            })
    }

    fun trackMapChange(latLng: ZLatLng?, reverseGeocode: Boolean) {
        // Nothing is tracked without a position.
        latLng ?: return
        tracker?.trackFilterApplied(
            initModel.starterConfig.sessionId, latLng, zomatoLocation,
            getUserAddress()?.id, getStarterLocation()?.locationId, getScreenName(),
            sourceTag, reverseGeocode, searchBarConfig.value?.searchBarVisible == true
        )
    }

    override fun setPinDragEnabled(enabled: Boolean) {
        // The flag is stored here and only read when an address is saved or the search config is
        // built.
        saveAddressFlag = enabled
    }

    override fun retryFetch() {
        // Repeats the request kind recorded in apiSource. A location retry needs a pin position.
        if (apiSource == API_SOURCE_FETCH_LOCATION) {
            if (currentLatLng != null) {
                fetchLocation()
            }
        } else if (apiSource == API_SOURCE_FETCH_PREDICTED_LOCATION) {
            getUserAddress()?.let { address ->
                val addressId = address.id
                apiSource = API_SOURCE_FETCH_PREDICTED_LOCATION
                loadState.value = LoadState.LOADING
                hasContent.value = false
                locationFetcher.fetchAddress(addressId, PredictedAddressListener(this))
            }
        }
    }

    override fun trackConfirmClick(data: ButtonData?) {
        LocationTrackerImpl.trackWifiStatus(
            "save_button_clicked",
            zomatoLocation?.latitude.toString(), zomatoLocation?.longitude?.toString()
        )
        tracker?.trackSearchQuery(
            initModel.starterConfig.sessionId,
            currentLatLng,
            zomatoLocation,
            getUserAddress()?.id,
            getStarterLocation()?.locationId,
            getScreenName(),
            "confirm_location", placeId, primaryButtonEnabled.value ?: false,
            null, getSourceName()
        )
        tracker?.trackButtonClick(data, initModel.starterConfig.extraTrackingData)
    }

    override fun trackMapFooter(locationMapFooter: LocationMapFooter) {
        if (tracker != null) {
            // The tracked text is the footer title followed by its subtitle with no separator;
            // missing parts count as empty.
            val type = NullSafeUtils.nullToEmpty(locationMapFooter.type)
            val text = NullSafeUtils.nullToEmpty(locationMapFooter.title?.text)
                .plus(NullSafeUtils.nullToEmpty(locationMapFooter.subtitle?.text))
            tracker.trackAddressCardAction(
                type,
                text,
                initModel.starterConfig.sessionId,
                currentLatLng,
                zomatoLocation,
                primaryButton?.isActionDisabled ?: 0,
                getScreenName()
            )
        }
    }

    override fun trackScreenExit() {
        tracker?.trackSearchSuggestion(
            initModel.starterConfig.sessionId,
            currentLatLng,
            zomatoLocation,
            getUserAddress()?.id,
            getStarterLocation()?.locationId,
            getScreenName()
        )
    }

    override fun getLocationPromptInitModel(locationPrompt: ZomatoLocation.LocationPrompt) {
        val url = locationPrompt.url
        val primaryButton = locationPrompt.primaryButton
        val secondaryButton = locationPrompt.secondaryButton
        val title = ZTextData.create(
            47, locationPrompt.title, null, null, null, null, null, 0, R.color.sushi_black
        )
        val subTitle = ZTextData.create(
            23, locationPrompt.subtitle, null, null, null, null, null, 0, R.color.sushi_grey_700
        )
        // A prompt without a type gets the "LOCATION_GPS_PROMPT" dialog id.
        val dialogId: String = locationPrompt.type ?: "LOCATION_GPS_PROMPT"
        val orientation: String? = locationPrompt.orientation
        val items = ArrayList<UniversalRvData>()
        // A title row is added when the footer has a title or a top-right button.
        if (locationPrompt.footerData?.title != null || locationPrompt.footerData?.topRightButton != null) {
            items.add(
                TitleRvData(
                    locationPrompt.footerData?.title,
                    topRightButton = locationPrompt.footerData?.topRightButton,
                    hasBottomSpacing = true
                )
            )
        }
        val lastIndex = locationPrompt.footerData?.items?.lastIndex
        locationPrompt.footerData?.items?.forEachIndexed { index, snippetData ->
            val textSnippetType10Data =
                TextSnippetType10Data(
                    titleData = snippetData.title,
                    subtitleData = snippetData.subtitle,
                    clickAction = snippetData.clickAction
                )
            textSnippetType10Data.trackingDataList = snippetData.trackingDataList
            items.add(textSnippetType10Data)
            // Dividers go between items, never after the last. Example: three items with
            // showDivider give item, divider, item, divider, item.
            if (locationPrompt.footerData?.showDivider == true && (lastIndex == null || index != lastIndex)) {
                val dividerSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
                val separator = SnippetConfigSeparatorType(
                    "line_medium",
                    object : SpacingConfiguration {
                        override fun getLeftSpacing(): Int = dividerSpacing
                        override fun getTopSpacing(): Int = dividerSpacing
                        override fun getRightSpacing(): Int = dividerSpacing
                        override fun getBottomSpacing(): Int = dividerSpacing
                    },
                    ColorData("grey", "200")
                )
                items.add(separator)
            }
        }
        val impressionAction = locationPrompt.impressionAction
        // The header background colour is passed through. A fallback of indigo 050 is given unless
        // the header colour type is already indigo, in which case it is null.
        val promptInitModel = UpdateLocationPromptFragment.LocationPromptInitModel(
            url,
            primaryButton,
            secondaryButton,
            title,
            subTitle,
            dialogId,
            orientation,
            items,
            false,
            impressionAction,
            locationPrompt.headerOrientation ?: "vertical",
            locationPrompt.headerBgColor,
            if (locationPrompt.headerBgColor?.type.equals("indigo", ignoreCase = true)) null else ColorData(
                "indigo",
                "050"
            )
        )
        // The prompt's tracking data is attached before the model is published.
        promptInitModel.trackingDataList = locationPrompt.trackingDataList
        this.locationPrompt.value = promptInitModel
    }

    override fun getAddressTagFields(): List<AddressTagField> {
        // A custom title is only worked out when the selected tag is the default one.
        val isTagSelected = selectedTag.value?.default ?: false
        var updatedTitle = ""
        if (isTagSelected) {
            // Example: with the "other" tag selected and the alias "gym", the title is "gym". With
            // the alias "other", the title is empty, so the plain tag label shows.
            updatedTitle = if (addressTags.firstOrNull { it.default }?.value != getCurrentAddressAlias()
            ) {
                NullSafeUtils.nullToEmpty(getCurrentAddressAlias())
            } else {
                ""
            }
        }
        // The field shares the tag list and the live selectedTag, locationReset, aliasRequired and
        // addressFieldVisible objects, so later changes reach it without rebuilding.
        return listOf(
            AddressTagField(
                addressTags, selectedTag,
                locationReset, aliasRequired,
                updatedTitle,
                addressFieldVisible
            )
        )
    }

    override fun clearCurrentLocation() {
        // Only signals the view with a close event; no repo state is cleared.
        closeEvent.value = null
    }

    // Typed address fields (or an alias) that no save has sent yet.
    override fun hasUnsavedAddress(): Boolean = customFields.isNotEmpty() && saveState.value != LoadState.LOADED

    // Tags are disabled for order locations: a tap shows the tag row's error, as a save without
    // an alias does.
    override fun onTagClickedWhileDisabled() {
        aliasRequired.value = true
    }

    override fun clearErrors() {
        aliasRequired.value = false
    }

    override fun setLocationConfirmed(confirmed: Boolean) {
        isLocationConfirmed = confirmed
    }

    override fun setLoading() {
        loadState.value = LoadState.LOADING
    }

    fun initAddressFields() {
        // Every earlier field is dropped. Only the edit modes start with an alias: the starter
        // location's alias for edit-location and the user address's alias for edit-address.
        customFields.clear()
        if (initialMode == MODE_EDIT_LOCATION) {
            customFields[KEY_ADDRESS_ALIAS] = NullSafeUtils.nullToEmpty(getStarterLocation()?.locationAlias)
        } else if (initialMode == MODE_EDIT_ADDRESS) {
            customFields[KEY_ADDRESS_ALIAS] = NullSafeUtils.nullToEmpty(getUserAddress()?.alias)
        }
        // The alias is lowercased with the default locale before matching, and the match itself
        // also ignores case.
        val alias = getCurrentAddressAlias()?.lowercase(Locale.getDefault())
        if (!TextUtils.isEmpty(alias)) {
            // Example: the alias "Work" selects the work tag. The alias "gym" matches no tag, so
            // the default "other" tag is selected below.
            addressTags.firstOrNull { it.value.equals(alias, ignoreCase = true) }?.let {
                selectedTag.value = it
            }
            if (selectedTag.value == null) {
                selectedTag.value = addressTags.firstOrNull { it.default }
            }
            return
        }
        // An empty or missing alias leaves no tag selected.
        selectedTag.value = null
    }

    fun updateLocation(latLng: ZLatLng?, location: ZomatoLocation?, moveMap: Boolean) {
        // The location and position are replaced together, and may be null.
        zomatoLocation = location
        currentLatLng = latLng
        // The pin message is set to its own value so its observers get it again.
        pinMessage.value = pinMessage.value
        pois.value = location?.pois
        displayTitle.value = location?.displayTitle
        displaySubtitle.value = location?.displaySubtitle
        o2Serviceability.value = location?.place?.isO2Serviceablity
        // Only a move request puts the position on mapCenter; otherwise null is sent so the map
        // stays where the user left it.
        if (moveMap) {
            latLngEvent.value = currentLatLng
        } else {
            latLngEvent.value = null
        }
        // The first selected POI becomes the location's poiId.
        if (location != null) {
            location.pois?.let { poiList ->
                val selectedPoi = poiList.firstOrNull { it.isSelected == true }
                if (selectedPoi != null) {
                    location.poiId = selectedPoi.id
                    selectedPoi.polygon?.map { ZLatLng(it.latitude ?: 0.0, it.longitude ?: 0.0) }
                }
            }
        }
        // addressFieldVisible must be set after updateButtons, because it reads the buttonMode
        // that updateButtons has just worked out.
        updateButtons()
        addressFieldVisible.value =
            buttonMode.value == MODE_SAVE_LOCATION || buttonMode.value == MODE_EDIT_LOCATION
    }

    fun isLowAccuracyLocation(): Boolean {
        LocationService.instance.accuracy
        if (isAddressFlow() && getUserAddress() == null) {
            initModel.isConfirmedByUser
        }
        return false
    }

    /**
     * Clears the prefill values so later fetches send no forced entity name or location and entity
     * types.
     */
    fun clearPreFilledLocation() {
        initModel.starterConfig.forceEntityName = null
        initModel.locationType = null
        initModel.entityType = null
    }

    companion object {

        /**
         * Shared by every instance and written only when an address save succeeds.
         */
        var savedLocation: ZomatoLocation? = null

        /**
         * Values for apiSource, naming which request retryFetch should repeat.
         */
        private const val API_SOURCE_FETCH_LOCATION = "api_source_fetch_location"
        private const val API_SOURCE_FETCH_PREDICTED_LOCATION = "api_source_fetch_predicted_location"
        /**
         * The customFields key under which the address alias is kept.
         */
        private const val KEY_ADDRESS_ALIAS = "AddressAlias"

        // Button modes, also used to pick the tracked screen name
        private const val MODE_CONFIRM_LOCATION = 0
        private const val MODE_SAVE_ADDRESS = 1
        private const val MODE_EDIT_ADDRESS = 2
        private const val MODE_SAVE_LOCATION = 3
        private const val MODE_EDIT_LOCATION = 4

        @JvmStatic
        fun getHeaderText(starterConfig: LocationSearchActivityStarterConfig): String {
            // A default map header title in the config wins over any source-based string. Sources
            // other than the three listed get the delivery-location text.
            return starterConfig.defaultMapHeaderTitle ?: when (starterConfig.source) {
                LocationSearchSource.FOR_YOU -> ResourceUtils.getString(R.string.ordersdk_select_location)
                LocationSearchSource.DINE_OUT -> ResourceUtils.getString(R.string.confirm_dining_location)
                LocationSearchSource.MONEY_TAB_V2 -> ResourceUtils.getString(R.string.ordersdk_select_location)
                else -> ResourceUtils.getString(R.string.choose_delivery_location)
            }
        }
    }

    /**
     * The current location's addressId is overwritten with the user address id, or 0 when there is
     * none. A non-zero resId selects the PRECIZE search. The address flow gets a
     * SaveAddressMapConfig whose mapMovedByUser is the pin-drag flag.
     */
    override fun getLocationSearchConfig(shouldRefresh: Boolean): LocationSearchActivityStarterConfig {
        val starterConfig = initModel.starterConfig
        val searchType =
            if (starterConfig.resId != null && starterConfig.resId != 0) SearchType.PRECIZE else SearchType.DEFAULT
        val location = zomatoLocation
        // This writes into the current location object itself, not a copy, so the repo's own
        // location changes too.
        location?.addressId = getUserAddress()?.id ?: 0
        // Outside the address flow, a plain MapConfig is built with the user address and current
        // location.
        val mapConfig = if (!isAddressFlow()) MapConfig(
            starterConfig.mapConfig?.userAddress,
            location
        ) else SaveAddressMapConfig(
            starterConfig.mapConfig?.userAddress,
            location,
            mapMovedByUser = saveAddressFlag
        )
        // The config passes on the starter config's res id, source, search title and location
        // context, with an internal result type and the given shouldRefresh flag.
        return LocationSearchActivityStarterConfig(
            searchType, false, false, false, false, null, starterConfig.resId, null, null,
            starterConfig.source, starterConfig.searchTitle, false, true, true, false, ResultType.INTERNAL, false,
            mapConfig, null, isAddressFlow(),
            shouldRefresh = shouldRefresh,
            locationContext = starterConfig.locationContext
        )
    }
}
