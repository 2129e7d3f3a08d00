/*
 * Declares everything a map-based location picker shows and hears from its view. LiveData streams
 * carry the camera, pins, points of interest, footer, buttons, title and loading state.
 * SingleLiveEvent members signal navigation, permission requests, network requests and results.
 * The view calls the methods from its map, click and lifecycle callbacks. Because the interface
 * extends AddressViewModelBase and three listener interfaces, one object both feeds the screen and
 * receives its field edits, header button clicks and tag edits.
 */
package com.zomato.library.locations.address.v2.viewmodels

import android.animation.ObjectAnimator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.google.android.gms.maps.model.LatLngBounds
import com.zomato.android.locationkit.data.HeaderInfo
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.locationkit.data.POIData
import com.zomato.android.locationkit.data.PinLocationInfo
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.LoadState
import com.zomato.library.locations.address.v2.AddressResultModel
import com.zomato.library.locations.address.v2.models.AddressResult
import com.zomato.library.locations.address.v2.models.SearchBarConfig
import com.zomato.library.locations.address.v2.network.AddressRequest
import com.zomato.library.locations.address.v2.views.LocationHeaderView
import com.zomato.library.locations.fragment.UpdateLocationPromptFragment
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.map.MapData

interface AddressLocationViewModel :
    AddressViewModelBase,
    AddressFieldViewModel.AddressFieldInteraction,
    LocationHeaderView.ButtonClickListener,
    AddressTagEditListener {

    /**
     * HeaderInfoObserver in this package takes this type: a null value, or one with a null title,
     * hides the map's top info bar.
     */
    val headerInfo: LiveData<HeaderInfo?>
    /**
     * getItems, isEnabled, getRequestDelay and isFetching give plain values, not LiveData. Reading
     * them gives the current state, but a change notifies no observer.
     */
    fun getItems(): List<UniversalRvData>
    /**
     * Counterpart of setMarkerAnimator. The result is nullable, so callers must handle the case
     * where no animator is held.
     */
    fun getMarkerAnimator(): ObjectAnimator?
    val search: LiveData<String>
    val isRefresh: LiveData<Boolean>
    val isSearchVisible: LiveData<Boolean>
    /**
     * SearchBarConfigObserver in this package reads this type to choose between the top and bottom
     * search bar.
     */
    val searchBarConfig: LiveData<SearchBarConfig>
    val isConfirmVisible: LiveData<Boolean?>
    val title: LiveData<TextData?>
    val subtitle: LiveData<String?>
    val actionButton: LiveData<ButtonData?>
    val secondaryButton: LiveData<ButtonData?>
    val primaryButton: LiveData<ButtonData?>
    val error: LiveData<String>
    val loadingFlag: LiveData<Boolean>
    val loadState: LiveData<LoadState?>
    fun isEnabled(): Boolean
    val poiList: LiveData<List<POIData>?>
    val cameraTarget: LiveData<ZLatLng?>
    val mapFooter: LiveData<LocationMapFooter?>
    val pinCount: LiveData<Int?>
    val pinCountState: LiveData<Int>
    val messageData: LiveData<MessageData?>
    val mapBounds: LiveData<LatLngBounds?>
    val isMapLoaded: LiveData<Boolean?>
    /**
     * The star projection leaves the value type open, so observers can only treat emitted values
     * as Any?.
     */
    val combinedState: MediatorLiveData<*>
    val message: LiveData<MessageData?>
    val userLocation: LiveData<ZLatLng?>
    val mapData: LiveData<MapData?>
    val snappingConfig: LiveData<ZomatoLocation.SnappingConfig?>
    /**
     * Star-projected like combinedState: observers read values only as Any?.
     */
    val footerState: MediatorLiveData<*>
    val actionItem: SingleLiveEvent<ActionItemData?>
    val modelEvent: SingleLiveEvent<AddressResult>

    /**
     * Star-projected, so only the fact of an emission can be used, not its value.
     */
    val refreshEvent: SingleLiveEvent<*>

    val finishEvent: SingleLiveEvent<*>

    val permissionEvent: SingleLiveEvent<LocationSearchActivityStarterConfig>

    val addressResult: SingleLiveEvent<AddressResultModel>
    /**
     * The Void? type carries no data; only the emission itself means anything.
     */
    val dismissEvent: SingleLiveEvent<Void?>
    val locationPromptInit: LiveData<UpdateLocationPromptFragment.LocationPromptInitModel?>

    val networkEvent: SingleLiveEvent<AddressRequest?>

    val starterConfig2: SingleLiveEvent<LocationSearchActivityStarterConfig>

    /**
     * The event's value may be null, while setLocationPair takes a non-null pair.
     */
    val locationPair: SingleLiveEvent<Pair<String, String?>?>

    /**
     * The sheet's minimum height, when the page gives one; null keeps the sheet's own.
     */
    val bottomSheetHeight: LiveData<Int?>
    fun getRequestDelay(): Long

    fun isFetching(): Boolean
    fun onRetry()

    /**
     * The response is nullable, so implementations must handle a lookup that returned nothing.
     */
    fun onLocationResolved(locationFromLatLngResponse: LocationFromLatLngResponse?)

    fun setLocationPair(locationPlacePair: Pair<String, String?>)

    fun setCurrentLocation(currentLocation: ZomatoLocation)

    fun setLoading(visibility: Boolean)
    fun setDelay(delay: Long)
    fun setActionItem(actionItem: ActionItemData?)
    fun onMapReady()

    fun onCameraIdle()

    fun onSaveClicked()

    fun onBackPressed()

    fun setPrimaryButton(button: ButtonData)

    /**
     * Takes the target the view's camera currently points at.
     */
    fun moveCamera(currentCameraTarget: ZLatLng)

    fun setMapVisible(visibility: Boolean)
    fun setPinInfo(pinInfo: PinLocationInfo?)

    fun setSearchQuery(query: String)
    /**
     * Counterpart of getMarkerAnimator.
     */
    fun setMarkerAnimator(objectAnimator: ObjectAnimator)

    fun setMapFooter(footer: LocationMapFooter)

    fun onResume()
    fun onPause()
    fun clearSearch()
    fun clearErrors()
}
