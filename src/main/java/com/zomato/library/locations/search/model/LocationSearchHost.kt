/*
 * Gathers what the search screen needs in one contract: start-up configuration and display flags,
 * observable streams for addresses, search results, load state, map and message data, and actions
 * for searching, refreshing, pinning, sharing, deleting and adding addresses. Continuing state is
 * exposed as LiveData, while error toasts, UI events and the close signal are typed as
 * SingleLiveEvent instead. Every action is a plain call except fetchAddresses, which suspends.
 */
package com.zomato.library.locations.search.model

import android.os.Handler
import androidx.lifecycle.LiveData
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.locationkit.data.PinLocationInfo
import com.zomato.android.locationkit.data.PinnedAddressConfig
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.ResultType
import com.zomato.android.zcommons.uploadManager.UploadListener
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.library.locations.address.v2.AddressResultModel
import com.zomato.library.locations.search.api.TopSearchSnippetV2
import com.zomato.library.locations.search.recyclerview.data.LocationItemData
import com.zomato.library.locations.search.ui.LocationSearchViewModel
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * What the location search view model reads from and asks of its model. Implementers also receive
 * upload callbacks, because this interface extends UploadListener.
 */
interface LocationSearchHost : UploadListener {
    val resId: Int?
    val handler: Handler
    fun getStarterConfig(): LocationSearchActivityStarterConfig
    fun getResultType(): ResultType
    fun getSource(): String?
    fun getPageTitle(): String?
    fun getLocationName(): String?
    fun getSavedAddressesTitle(): String?
    fun getMaxAddressCount(): Int
    /**
     * Unlike getUserAddresses, this returns a nullable plain list, so callers read the current
     * value instead of observing changes.
     */
    fun getSharedAddresses(): List<UserAddress>?
    fun getTopSearchSnippets(): List<TopSearchSnippetV2>?
    fun isO2Source(): Boolean
    fun isAutoSelectEnabled(): Boolean
    fun isSeeMoreClicked(): Boolean
    fun shouldFetchOnInit(): Boolean
    fun shouldShowSearchError(): Boolean
    fun shouldShowPoweredByGoogle(): Boolean
    fun shouldShowCurrentLocation(): Boolean
    fun shouldShowAddAddress(): Boolean
    fun shouldShowSavedAddressesTitle(): Boolean
    fun shouldHandleResultInternally(): Boolean
    fun shouldSetAsDeviceLocation(): Boolean
    /**
     * The only flag that takes an argument, so its answer can differ for each ZomatoLocation.
     */
    fun shouldConfirmLocation(location: ZomatoLocation): Boolean
    /**
     * Each value pairs an Int with a LoadState; the address callback in this package posts the
     * pair (1, LOADED) to the model's load state after both success and failure.
     */
    fun getLoadState(): LiveData<Pair<Int, LoadState>>
    fun getUserAddresses(): LiveData<List<UserAddress>>
    fun getPinnedAddressConfigLiveData(): LiveData<PinnedAddressConfig>
    fun getSearchResults(): LiveData<Resource<SearchResult>>
    fun getSearchItemCount(): LiveData<Int>
    fun getAddressUpdates(): LiveData<SearchRequest>
    fun getLocationDetailsEvent(): LiveData<LocationItemData>
    fun getItemUpdateEvent(): LiveData<LocationItemData>
    fun getErrorEvent(): LiveData<String>
    /**
     * These three are SingleLiveEvent rather than plain LiveData; the close event carries Void, so
     * observers react to the emission itself, with no payload.
     */
    fun getErrorToastEvent(): SingleLiveEvent<String>
    fun getUiEvents(): SingleLiveEvent<LocationSearchViewModel.UiEvent>
    fun getCloseEvent(): SingleLiveEvent<Void>
    fun getHeaderText(): LiveData<TextData>
    fun getTopMessage(): LiveData<MessageData>
    fun getFooterMessage(): LiveData<MessageData>
    fun getActionButton(): LiveData<ButtonData>
    fun getPinLocationInfo(): LiveData<PinLocationInfo>
    fun getLocationResponse(): LiveData<LocationFromLatLngResponse>
    fun getMapFooter(): LiveData<LocationMapFooter>
    fun getLocalityNames(): LiveData<Pair<String, String>>

    /**
     * Must be called from a coroutine or another suspend function, unlike the other actions here.
     */
    suspend fun fetchAddresses()
    fun onPageRefresh()
    fun onQueryChanged()
    /**
     * The query text arrives only through this call; onQueryChanged takes no argument.
     */
    fun searchLocations(text: String)
    fun clearSearch()
    fun fetchLocationDetails(item: LocationItemData?)
    fun updatePinStatus(item: LocationItemData)
    fun shareAddress(item: LocationItemData)
    fun deleteAddress(addressId: Int)
    fun openAddAddress()
    fun onAddressResult(addressModel: AddressResultModel)
}
