package com.zomato.library.locations.address.v2.repo

import androidx.lifecycle.LiveData
import com.google.android.gms.maps.model.LatLngBounds
import com.zomato.android.locationkit.data.BottomPromptContainer
import com.zomato.android.locationkit.data.HeaderInfo
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.LocationHeaderV3Data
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
import com.zomato.library.locations.address.v2.models.AddressTag
import com.zomato.library.locations.address.v2.models.AddressTagField
import com.zomato.library.locations.address.v2.models.SearchBarConfig
import com.zomato.library.locations.address.v2.network.AddressRequest
import com.zomato.library.locations.address.v2.views.ConfirmLocationFragment
import com.zomato.library.locations.fragment.UpdateLocationPromptFragment
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.map.MapData

/**
 * Contract between the confirm-location screen and its state holder. The screen reads the state
 * as LiveData and events, and drives the holder through the functions.
 */
interface ConfirmLocationState {

    val initModel: ConfirmLocationFragment.InitModel

    val pinMessage: LiveData<MessageData?>

    val headerInfo: LiveData<HeaderInfo?>

    val defaultLatLng: LiveData<ZLatLng?>

    /**
     * A null value means the map should not move.
     */
    val mapCenter: LiveData<ZLatLng?>

    /**
     * May emit null as well as a footer, so observers must handle both.
     */
    val mapFooter: LiveData<LocationMapFooter?>

    val pois: LiveData<List<POIData>?>

    val displayTitle: LiveData<String?>

    val displaySubtitle: LiveData<String?>

    val gpsMessage: LiveData<MessageData?>

    val addressFieldVisible: LiveData<Boolean?>

    /**
     * The state is nullable, so observers must handle an unset value.
     */
    val loadState: LiveData<LoadState?>

    /**
     * SingleLiveEvent values are delivered once, so action, result and response events are not
     * replayed to a later observer.
     */
    val successAction: SingleLiveEvent<ActionItemData?>

    val fetchResponse: SingleLiveEvent<AddressRequest?>

    fun getResultEvent(): SingleLiveEvent<Void?>

    /** Fires when the current location is cleared, so the screen closes for a new search. */
    val closeEvent: SingleLiveEvent<Void?>

    /** Whether the change-location option shows, and its background colour; no response sets them yet. */
    val locationChangeVisible: LiveData<Boolean?>
    val locationChangeBackgroundColor: LiveData<String>

    /** An address was typed in but not saved yet. */
    fun hasUnsavedAddress(): Boolean

    /** A tap on an address tag while the tags are disabled. */
    fun onTagClickedWhileDisabled()

    /** Takes the tag row's error away again. */
    fun clearErrors()

    /** The user confirmed the shown location, or dropped that confirmation to change it. */
    fun setLocationConfirmed(confirmed: Boolean)

    /**
     * These return plain values rather than LiveData. Callers read them at that moment and get no
     * later updates.
     */
    fun getActionItem(): ActionItemData?

    val footerButton: ButtonData?

    val confirmButtonLive: LiveData<ButtonData?>

    val primaryButtonEnabled: LiveData<Boolean?>

    val snappingConfig: LiveData<ZomatoLocation.SnappingConfig?>

    /**
     * A nullable snapshot, not observable; it may be null before any location is set.
     */
    val currentLocation: ZomatoLocation?

    val addressResultData: AddressResultModel?

    val footerTitle: LiveData<TextData?>

    val secondaryButtonEnabled: LiveData<Boolean?>
    val buttonMode: LiveData<Int?>
    val o2Serviceability: LiveData<Boolean?>
    val saveState: LiveData<LoadState?>
    val noLocationTitle: LiveData<String?>
    val noLocationSubtitle: LiveData<String?>
    val bottomPrompt: LiveData<BottomPromptContainer?>
    val mapData: LiveData<MapData?>
    val mapBounds: LiveData<LatLngBounds?>
    val secondaryButtonLive: LiveData<ButtonData?>
    val mapLocationButtonLive: LiveData<ButtonData?>
    val fullscreenSearchOnMap: LiveData<Boolean?>
    val pinHeader: LiveData<LocationHeaderV3Data?>
    val pinIconSize: LiveData<Int?>
    val pinRefresh: SingleLiveEvent<Void?>
    val mapFlowVisible: LiveData<Boolean?>
    val dismissOnAddAddress: Boolean

    /**
     * These are two separate checks, and nothing in this contract makes one imply the other.
     */
    fun isAddressBeforeMapFlow(): Boolean

    fun isAddressFlow(): Boolean

    fun getAddressTagFields(): List<AddressTagField>

    val searchBarConfig: LiveData<SearchBarConfig?>

    fun updatePinInfo(footerInfo: PinLocationInfo?)

    fun showNoLocationPopup(noLocationPopup: Pair<String, String?>)

    fun setPinDragEnabled(enabled: Boolean)

    fun setLocation(zomatoLocation: ZomatoLocation)

    fun setPrimaryButton(button: ButtonData?)

    fun setMapFooter(footerData: LocationMapFooter?)

    fun setAddressAlias(value: String)

    fun selectAddressTag(tag: AddressTag, isSelected: Boolean)

    fun moveMapTo(latLng: ZLatLng)

    fun updateAddressField(identifier: String, text: String)

    fun getLocationSearchConfig(shouldRefresh: Boolean): LocationSearchActivityStarterConfig

    fun applyLatLngResponse(response: LocationFromLatLngResponse?)

    fun saveUserAddress()

    fun getLocationPromptInitModel(locationPrompt: ZomatoLocation.LocationPrompt)

    fun clearCurrentLocation()

    fun onSaveClicked()

    fun retryFetch()

    fun getSourceName(): String
    fun trackSearchClicked()
    fun restoreSearchBarVisibility()
    fun trackSecondaryButtonClick()
    fun setSearchBarVisible(isVisible: Boolean?)
    fun trackAddressFieldEdit(identifier: String, text: String, switchState: Boolean)
    fun setSourceTag(tag: String?)
    fun trackEvent(event: String)
    fun clearCallbacks()
    fun trackConfirmClick(data: ButtonData?)
    fun trackMapFooter(locationMapFooter: LocationMapFooter)
    fun trackScreenExit()
    fun setLoading()

    /**
     * May emit null, so observers must handle an empty prompt.
     */
    val locationPrompt: LiveData<UpdateLocationPromptFragment.LocationPromptInitModel?>
}
