package com.zomato.library.locations.search.model

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.locationkit.data.PinLocationInfo
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.ResultType
import com.zomato.android.zcommons.uploadManager.UploadListener
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.LoadState
import com.zomato.library.locations.address.v2.AddressResultModel
import com.zomato.library.locations.search.api.TopSearchSnippetV2
import com.zomato.library.locations.search.recyclerview.data.LocationItemData
import com.zomato.library.locations.search.ui.LocationSearchViewModel
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Implementers also receive upload callbacks, because this interface extends UploadListener.
 */
interface LocationSearchHost : UploadListener {
    /**
     * Both the LiveData and the text it holds may be null.
     */
    fun getEmptyStateText(): LiveData<TextData?>?
    fun getIsNetworkAvailable(): Boolean

    fun getIsPermissionRequired(): Boolean
    fun getPlaceholderText(): String
    val loadStateLiveData: LiveData<Pair<Int?, LoadState?>>
    val messageLiveData: LiveData<MessageData>
    val mapFooterLiveData: LiveData<LocationMapFooter>
    val actionButtonData: LiveData<ButtonData?>?
    val errorMessageLiveData: LiveData<MessageData?>?
    val starterConfig: LocationSearchActivityStarterConfig?
    fun getScreenTitle(): String
    fun getResId(): Int?
    fun getPinLocationLiveData(): LiveData<PinLocationInfo?>
    /**
     * Entries may be null, so skip them before reading address fields.
     */
    fun getUserAddresses(): List<UserAddress?>
    /**
     * Typed as Any, so any value can be posted here; observers must check the type before use.
     */
    val searchResultLiveData: MutableLiveData<Any>
    val handler: Handler
    val isFetchingAddresses: Boolean
    val addressesLiveData: MutableLiveData<Any>
    val searchTextLiveData: MutableLiveData<Any>
    val selectedLocationLiveData: MutableLiveData<Any>
    val reverseGeocodeLiveData: LiveData<LocationFromLatLngResponse>
    val finishEvent: SingleLiveEvent<Any>
    /**
     * Carries no payload; only the arrival of the event matters.
     */
    val dismissEvent: SingleLiveEvent<Void?>
    val itemClickEvent: SingleLiveEvent<LocationItemData?>
    val snackbarEvent: SingleLiveEvent<Any>
    /**
     * A suspend function, so call it only from a coroutine or another suspend function.
     */
    suspend fun loadSearchSnippets()
    fun onSaveLocationItem(item: LocationItemData?)

    fun onSuggestionSelected(item: LocationItemData?)

    fun onBackPressed()

    fun dismissKeyboard()

    fun setMaxResults(value: Int)
    fun isLocationValid(location: ZomatoLocation): Boolean
    val isCurrentLocationAvailable: Boolean
    fun onAddressSaved(addressResult: AddressResultModel?)
    fun getCurrentCity(): String?
    fun getTopSearchSnippets(): List<TopSearchSnippetV2?>?
    fun getSearchResultCount(): Int
    fun getSelectedQuery(): String
    fun getResultType(): ResultType?
    val isSearchEnabled: Boolean
    val isLocationPermissionGranted: Boolean
    fun refreshLocation()
    val isPinDropMode: Boolean
    val isLoading: Boolean
    val isSearchActive: Boolean
    val isSearchLoading: Boolean
    val isAddressFormOpen: Boolean
    fun onSearchQueryChanged(query: String?)
    fun clearSearchResults()
    fun selectLocationItem(locationItem: LocationItemData?)
    /**
     * Unlike getToastMessageEvent, this may return null instead of an event.
     */
    fun getErrorToastEvent(): SingleLiveEvent<String?>?
    fun getToastMessageEvent(): SingleLiveEvent<String?>

    fun getNavigationEvent(): SingleLiveEvent<LocationSearchViewModel.UiEvent?>
    /**
     * The LiveData, its pair and either string in it may all be null.
     */
    fun getLocationNameLiveData(): LiveData<Pair<String?, String?>?>?
}
