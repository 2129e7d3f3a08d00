/*
 * Shared ViewModel for the location-search flow, holding LiveData state and one-shot
 * SingleLiveEvent signals that the screens observe. Setters write values with setValue, so they
 * must run on the main thread. A few flags are copied from starterConfig when the object is built.
 * onAddressResult holds the main logic: it decides which event an address save or update emits,
 * whether the app-wide location is changed, and afterwards either reports a deletion or refreshes
 * the current location. The companion flag locationUpdated is static, so every instance shares it.
 */
package com.zomato.library.locations.search.ui

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.LatLngBounds
import com.zomato.android.locationkit.data.HeaderInfo
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.locationkit.data.POIData
import com.zomato.android.locationkit.data.PinLocationInfo
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationFlow
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.commons.ZLatLng
import com.library.zomato.commonskit.commons.ZConsumerTracker
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.library.locations.ZomatoLocationManager
import com.zomato.library.locations.address.v2.AddressResultModel
import com.zomato.library.locations.address.v2.models.AddressResult
import com.zomato.library.locations.address.v2.models.SearchBarConfig
import com.zomato.library.locations.address.v2.network.AddressRequest
import com.zomato.library.locations.address.v2.views.ConfirmLocationFragment
import com.zomato.library.locations.search.model.AddAddressResult
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.RestaurantUploadManager
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.map.MapData
import payments.zomato.wallet.LocationUpdateHelper

class LocationSearchFlowViewModel(val starterConfig: LocationSearchActivityStarterConfig) :
    ViewModel() {

    val mapData = MutableLiveData<MapData>()
    val latLng = MutableLiveData<ZLatLng>()
    val poiList = MutableLiveData<List<POIData>>()
    val loadingState = MutableLiveData<Boolean>()
    val fetchingState = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String?>()
    /**
     * Read by selectLocation: when this is true in the address-before-map flow, a selection is
     * marked as an other-address search.
     */
    var addressSearchMode = false
    /**
     * SingleLiveEvent delivers a value once, unlike the plain MutableLiveData fields, which replay
     * their last value to new observers.
     */
    val centerLatLngEvent = SingleLiveEvent<ZLatLng?>()
    val selectedLocation = MutableLiveData<ZomatoLocation>()
    /**
     * The first member is the location and the second is the useGps flag; clearLocationResult
     * writes Pair(null, false), not null.
     */
    val locationResult = MutableLiveData<Pair<Location?, Boolean>?>()
    val snappingConfig = MutableLiveData<ZomatoLocation.SnappingConfig?>()
    /**
     * Starts as false, so observers get a value straight away.
     */
    val inProgress = MutableLiveData<Boolean>(false)
    val zLatLng = MutableLiveData<ZLatLng?>()
    val buttonData = MutableLiveData<ButtonData?>()
    val addressResultEvent = SingleLiveEvent<AddressResultModel?>()
    val booleanEvent = SingleLiveEvent<Boolean>()
    val searchEvent = SingleLiveEvent<String?>()
    val actionEvent = SingleLiveEvent<Unit>()
    val integerState = MutableLiveData<Int?>()
    val booleanResult = SingleLiveEvent<Boolean>()
    val messageData = MutableLiveData<MessageData?>()
    val secondaryMessage = MutableLiveData<MessageData?>()
    val headerInfo = MutableLiveData<HeaderInfo?>()
    val headerText = MutableLiveData<TextData?>()
    val primaryButton = MutableLiveData<ButtonData?>()
    val pinLocationInfo = MutableLiveData<PinLocationInfo?>()
    val locationFromLatLng = MutableLiveData<LocationFromLatLngResponse?>()
    val dismissEvent = SingleLiveEvent<Void?>()
    val noZomatoPopup = MutableLiveData<Pair<String?, String?>?>()
    // The search page's popup (whether it shows, and its text).
    val popupData = MutableLiveData<Pair<Boolean, TextData>?>()
    val mapBounds = MutableLiveData<LatLngBounds?>()
    val searchBarConfig = MutableLiveData<SearchBarConfig?>()
    val subtitleText = MutableLiveData<TextData?>()
    val networkResultEvent = SingleLiveEvent<AddressRequest?>()
    val cleanupEvent = SingleLiveEvent<Unit?>()
    /**
     * Copied from starterConfig once, when the ViewModel is built.
     */
    val confirmDismissOnAdd = starterConfig.confirmUserDismissOnAddAddress

    val closeEvent = SingleLiveEvent<Void?>()
    val locationSelectedEvent: SingleLiveEvent<Void?>
    val confirmEvent = SingleLiveEvent<ConfirmLocationFragment.InitModel?>()
    val confirmInitEvent = SingleLiveEvent<ConfirmLocationFragment.InitModel?>()
    val resetEvent = SingleLiveEvent<Void?>()
    val starterConfigEvent = SingleLiveEvent<LocationSearchActivityStarterConfig?>()
    val locationChangedEvent = SingleLiveEvent<ZomatoLocation?>()
    val addressUpdateEvent = SingleLiveEvent<AddressResultModel?>()
    val addAddressEvent = SingleLiveEvent<AddAddressResult?>()
    val backEvent = SingleLiveEvent<Unit>()
    val keyboardOpenState = MutableLiveData<Boolean>()
    val returnToChangeLocationEvent = SingleLiveEvent<Void?>()
    /**
     * When this is true, onAddressResult sends results for existing addresses through confirmEvent
     * and addressResultEvent.
     */
    val mapConfigMissing = starterConfig.mapConfig == null
    val addressBeforeMap = starterConfig.isAddressBeforeMapFlow
    /**
     * Defaults to the user-location flow and can be reassigned by callers.
     */
    var locationFlow: LocationFlow = LocationFlow.LOCATION_FLOW_USER_LOCATION

    val otherAddressSearchEvent = SingleLiveEvent<Unit?>()

    init {
        // Assigned in init rather than at its declaration; selectLocation fires it before updating
        // selectedLocation.
        locationSelectedEvent = SingleLiveEvent<Void?>()
    }

    fun postSearchEvent(query: String) {
        // Uses setValue despite the post prefix, so it must be called on the main thread; the same
        // holds for postClose, postCleanup and postDismiss.
        searchEvent.value = query
    }

    fun postClose() {
        closeEvent.value = null
    }

    fun postCleanup() {
        cleanupEvent.value = null
    }

    fun onAddAddressResult(addressResult: AddressResult.AddAddressResult) {
        // A null addressModel stays null; otherwise the map is wrapped in a new HashMap before it
        // is emitted.
        addAddressEvent.value = AddAddressResult(
            addressResult.addressAction,
            addressResult.addressModel?.let { HashMap(it) })
    }

    /**
     * Chooses one of four paths. A new address (oldState null) when the model is needed emits
     * addressUpdateEvent. A new address when no model is needed calls notifyLocationChanged. An
     * existing address with no map config emits confirmEvent and then addressResultEvent. Any
     * other case emits addressUpdateEvent. On every path except the map-config-missing one, the
     * app-wide location is updated when changeLocationAppWide is set and a location exists.
     */
    fun onAddressResult(address: AddressResultModel) {
        // Records whether LocationUpdateHelper ran; the deletion and refresh steps below run only
        // when it did not.
        var notified = false
        // Set before any event fires, so observers already see the success action on the model.
        address.addressUpdateSuccessActionData = starterConfig.addressUpdateSuccessAction
        if (address.oldState == null && starterConfig.needAddressModel) {
            val location = address.zomatoLocation
            if (starterConfig.changeLocationAppWide && location != null) {
                LocationUpdateHelper.updateLocation(
                    4,
                    location,
                    ZomatoLocationManager,
                    NullSafeUtils.nullToEmpty(starterConfig.source?.source)
                )
                notified = true
            }
            addressUpdateEvent.value = address
        } else if (address.oldState == null && !starterConfig.needAddressModel) {
            val location = address.zomatoLocation
            if (location != null) {
                if (starterConfig.changeLocationAppWide) {
                    LocationUpdateHelper.updateLocation(
                        4,
                        location,
                        ZomatoLocationManager,
                        NullSafeUtils.nullToEmpty(starterConfig.source?.source)
                    )
                    notified = true
                }
                // If the new address has no location, this path emits nothing at all.
                notifyLocationChanged(location)
            }
        } else if (mapConfigMissing) {
            // confirmEvent is sent with null ahead of addressResultEvent.
            confirmEvent.value = null
            addressResultEvent.value = address
        } else {
            val location = address.zomatoLocation
            if (starterConfig.changeLocationAppWide && location != null) {
                LocationUpdateHelper.updateLocation(
                    4,
                    location,
                    ZomatoLocationManager,
                    NullSafeUtils.nullToEmpty(starterConfig.source?.source)
                )
                notified = true
            }
            addressUpdateEvent.value = address
        }

        // If no app-wide update happened and the result refers to the selected address (oldId
        // equals LocationService.addressId) but has no userAddress, the result is reported to
        // RestaurantUploadManager as a delete, and the method returns before the refresh step.
        if (!notified) {
            val oldId = address.oldId
            val currentAddressId = LocationService.addressId
            if (oldId != null && oldId == currentAddressId && address.userAddress == null) {
                RestaurantUploadManager.getInstance().notifyDeleteResult(
                    oldId,
                    NullSafeUtils.nullToEmpty(starterConfig.source?.source),
                    true
                )
                return
            }
        }

        if (!notified) {
            val oldId = address.oldId
            val currentAddressId = LocationService.addressId
            // When oldId is not the selected address id, the refresh still runs if oldId equals
            // the current location's locationId. If both are null, the comparison is equal, so the
            // refresh also runs.
            if (oldId == null || oldId != currentAddressId) {
                // Only the currently selected location needs to be refreshed
                if (address.oldId != LocationService.location?.locationId) {
                    return
                }
            }

            val zomatoLocation = address.zomatoLocation
            // The refresh goes through ZomatoLocationManager only when the result carries a
            // location.
            if (zomatoLocation != null) {
                ZomatoLocationManager.handleLocationUpdate(
                    zomatoLocation,
                    NullSafeUtils.nullToEmpty(starterConfig.source?.source)
                )
            }
        }
    }

    fun setBooleanResult(result: Boolean) {
        booleanResult.value = result
    }

    fun setLoading(isLoading: Boolean) {
        loadingState.value = isLoading
    }

    fun notifyLocationChanged(zomatoLocation: ZomatoLocation) {
        // Sets the shared static flag, which stays true for all instances because nothing in this
        // class resets it.
        locationUpdated = true
        locationChangedEvent.value = zomatoLocation
    }

    fun selectLocation(zomatoLocation: ZomatoLocation) {
        // In the address-before-map flow during address search, the passed location is changed in
        // place (isMapFlow false, action type other_address_search) before it is published.
        if (addressBeforeMap && addressSearchMode) {
            otherAddressSearchEvent.value = null
            zomatoLocation.isMapFlow = false
            zomatoLocation.actionType = "other_address_search"
        }
        // locationSelectedEvent fires before selectedLocation changes, so its observers still read
        // the previous selection.
        locationSelectedEvent.value = null
        selectedLocation.value = zomatoLocation
    }

    fun setLocationResult(location: Location?, useGps: Boolean) {
        locationResult.value = Pair(location, useGps)
    }

    fun clearLocationResult() {
        locationResult.value = Pair(null, false)
    }

    fun setNoZomatoPopup(noZomatoLocationPopup: Pair<String, String>) {
        noZomatoPopup.value = noZomatoLocationPopup
    }

    fun setPopupData(data: Pair<Boolean, TextData>) {
        popupData.value = data
    }

    fun setSnappingConfig(snappingConfig: ZomatoLocation.SnappingConfig) {
        this.snappingConfig.value = snappingConfig
    }

    fun setSecondaryMessage(secondaryMessage: MessageData?) {
        this.secondaryMessage.value = secondaryMessage
    }

    fun setHeaderText(headerData: TextData) {
        headerText.value = headerData
    }

    fun setHeaderInfo(info: HeaderInfo?) {
        headerInfo.value = info
    }

    fun setZLatLng(lng: ZLatLng?) {
        zLatLng.value = lng
    }

    fun setInProgress(b: Boolean) {
        inProgress.value = b
    }

    fun setLatLng(latLng: ZLatLng) {
        this.latLng.value = latLng
    }

    fun setButtonData(data: ButtonData?) {
        buttonData.value = data
    }

    fun setPrimaryButton(data: ButtonData?) {
        primaryButton.value = data
    }

    fun setPoiList(list: List<POIData>?) {
        poiList.value = list
    }

    fun setMessageData(data: MessageData?) {
        messageData.value = data
    }

    fun setPinLocationInfo(info: PinLocationInfo?) {
        pinLocationInfo.value = info
    }

    fun setFetching(fetching: Boolean) {
        fetchingState.value = fetching
    }

    /** A map-screen event, with the location session it belongs to. */
    fun trackEvent(event: String) {
        // Builds a base tracking request with the given event name and puts the current location
        // session id in var4.
        Jumbo.sendEvent(ZConsumerTracker.createBaseRequest().apply {
            eventName = event
            var4 = LocationSessionHandler.getSessionId()
        }.build())
    }

    fun setMapData(mapData: MapData?) {
        this.mapData.value = mapData
    }

    fun setLocationFromLatLng(rsp: LocationFromLatLngResponse?) {
        locationFromLatLng.value = rsp
    }

    fun setMapBounds(latLngBounds: LatLngBounds?) {
        mapBounds.value = latLngBounds
    }

    fun postDismiss() {
        dismissEvent.value = null
    }

    /**
     * True if the map config has a non-zero locationId, a user address, or addAddress set to true;
     * a missing mapConfig yields 0, null and null, so the result is false.
     */
    fun hasMapConfigLocation(): Boolean {
        val config = starterConfig
        return (config.mapConfig?.zomatoLocation?.locationId ?: 0) != 0 || config.mapConfig?.userAddress != null || config.mapConfig?.addAddress == true
    }

    class LocationSearchViewModelFactory(val starterConfig: LocationSearchActivityStarterConfig) :
        ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds this ViewModel from starterConfig; the unchecked
         * cast means asking for another class fails only where the result is used as that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return LocationSearchFlowViewModel(starterConfig) as T
        }
    }

    companion object {
        /**
         * JvmField exposes the flag to Java as a plain static field with no getter.
         */
        @JvmField
        var locationUpdated: Boolean = false
    }
}
