package com.zomato.library.locations.address.v2.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import com.zomato.library.locations.address.v2.models.AddressTag
import com.zomato.library.locations.address.v2.models.AddressTagField
import com.zomato.library.locations.address.v2.models.SearchBarConfig
import com.zomato.library.locations.address.v2.network.AddressRequest
import com.zomato.library.locations.address.v2.views.ConfirmLocationFragment
import com.zomato.library.locations.fragment.UpdateLocationPromptFragment
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Contract between the confirm-location screen and its state holder. Getters that return
 * MutableLiveData let the screen write values back, while those returning LiveData are read-only
 * to it.
 */
internal interface ConfirmLocationState {

    val initModel: ConfirmLocationFragment.InitModel

    fun getAddressText(): LiveData<String>

    fun getLoadingIndicatorData(): MutableLiveData<String>

    fun getMessageData(): LiveData<MessageData>

    fun getHeaderInfo(): LiveData<HeaderInfo>

    fun getDefaultLatLng(): LiveData<ZLatLng>

    fun getMapCenter(): LiveData<ZLatLng>

    fun getMapZoomLevel(): LiveData<Int>

    /**
     * May emit null as well as a footer, so observers must handle both.
     */
    fun getMapFooter(): LiveData<LocationMapFooter?>

    fun getPinVisibilityData(): MutableLiveData<Boolean>

    fun getPinDraggingStatus(): MutableLiveData<Boolean>

    fun getPoiList(): LiveData<List<POIData>?>

    /**
     * SingleLiveEvent values are delivered once, so close, action, result and dismiss events are
     * not replayed to a later observer.
     */
    fun getCloseEvent(): SingleLiveEvent<Void>

    fun getErrorData(): MutableLiveData<String>

    fun getPlacesData(): MutableLiveData<Unit>

    fun getTitleData(): MutableLiveData<String>

    fun getSubtitleData(): MutableLiveData<String>

    fun getSnappingData(): MutableLiveData<Unit>

    fun getToastData(): LiveData<MessageData>

    fun getAddressFieldsData(): MutableLiveData<Boolean>

    fun getAddressInputData(): MutableLiveData<String>

    fun getSelectedTagData(): MutableLiveData<String>

    fun getCurrentEntityName(): String

    /**
     * The state is nullable, so observers must handle an unset value.
     */
    fun getLoadState(): LiveData<LoadState?>

    fun getCheckBoxData(): MutableLiveData<Unit>

    fun getActionEvent(): SingleLiveEvent<ActionItemData>

    fun getLocationResultEvent(): SingleLiveEvent<AddressRequest>

    fun getDismissEvent(): SingleLiveEvent<Void>

    fun getLoadingState(): LiveData<Boolean>

    /**
     * These return plain values rather than LiveData. Callers read them at that moment and get no
     * later updates.
     */
    fun getActionItem(): ActionItemData?

    fun getFooterButton(): ButtonData?

    fun getBottomButton(): LiveData<ButtonData>

    fun getSaveEnabledData(): MutableLiveData<Boolean>

    fun getSnappingConfig(): LiveData<ZomatoLocation.SnappingConfig>

    /**
     * A nullable snapshot, not observable; it may be null before any location is set.
     */
    fun getCurrentLocation(): ZomatoLocation?

    fun getAddressResult(): AddressResultModel?

    fun getZoomData(): MutableLiveData<Int>

    fun getMovementData(): MutableLiveData<Boolean>

    fun getPlacesHint(): LiveData<String>

    fun getTitleTextData(): LiveData<TextData>

    /**
     * These are two separate checks, and nothing in this contract makes one imply the other.
     */
    fun isAddressFlow2(): Boolean

    fun isAddressFlow(): Boolean

    fun getAddressTagFields(): List<AddressTagField>

    fun getSearchBarConfig(): LiveData<SearchBarConfig>

    fun updatePinInfo(pinLocationInfo: PinLocationInfo?)

    fun setLatLngPair(latLngPair: Pair<String, String>)

    fun setPinDragEnabled(isDragEnabled: Boolean)

    fun setLocation(location: ZomatoLocation?)

    fun setMapMoved(isMoved: Boolean?)

    fun setPrimaryButton(button: ButtonData?)

    fun setSecondaryButton(button: ButtonData?)

    fun setAddressTitle(title: String)

    fun selectAddressTag(tag: AddressTag?, saveAsLabel: Boolean)

    fun setMapFooter(footerData: LocationMapFooter?)

    fun hideAddressForm()

    fun moveMapTo(latLng: ZLatLng)

    fun setSearchQuery(query: String?)

    fun setAddressId(id: String)

    fun refreshAddress()

    fun refreshButtonStates()

    fun updateEntity(name: String, type: String)

    fun getLocationSearchConfig(keepAddress: Boolean): LocationSearchActivityStarterConfig

    fun applyLatLngResponse(response: LocationFromLatLngResponse)

    /**
     * Both the typed input and the tag may be null.
     */
    fun saveAddress(userInput: String?, addressTag: String?, isSaveAsLabel: Boolean)

    fun displayLocationPrompt(prompt: ZomatoLocation.LocationPrompt?)

    fun trackScreen()

    fun clearCurrentLocation()

    fun confirmLocation()

    fun retryFetch()

    fun onBackPressed()

    fun onMapMoved()

    fun resetPin()

    /**
     * May emit null, so observers must handle an empty prompt.
     */
    fun getLocationPromptData(): LiveData<UpdateLocationPromptFragment.LocationPromptInitModel?>
}
