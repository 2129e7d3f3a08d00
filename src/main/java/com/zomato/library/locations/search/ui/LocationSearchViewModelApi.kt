/*
 * Contract for the location search screen's view model. State is exposed as LiveData,
 * MutableLiveData or MediatorLiveData, and one-shot signals as SingleLiveEvent. The screen drives
 * it through calls such as setSearchQuery, setCurrentLocation, onDoneClicked, onResume and
 * onPause. Extending LocationsAdapter.LocationAdapterListener lets the list adapter call back into
 * the same object. Some event types match what this package's observers cast to:
 * getZomatoLocationEvent and getConfirmLocationEvent carry the ZomatoLocation and InitModel that
 * LocationActivityObserver expects.
 */
package com.zomato.library.locations.search.ui

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.locationkit.data.PinLocationInfo
import com.zomato.android.locationkit.data.PinnedAddressConfig
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.ResultType
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.LoadState
import com.zomato.library.locations.address.v2.AddressResultModel
import com.zomato.library.locations.address.v2.models.AddressResult
import com.zomato.library.locations.address.v2.network.AddressRequest
import com.zomato.library.locations.address.v2.views.ConfirmLocationFragment
import com.zomato.library.locations.search.model.AddressFormActivityEvent
import com.zomato.android.locationkit.utils.LocationFlow
import com.zomato.library.locations.search.recyclerview.LocationsAdapter
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

interface LocationSearchViewModelApi : LocationsAdapter.LocationAdapterListener {
	/**
	 * Nullable, so an implementation may leave the limit unset.
	 */
	val maxItems: Int?
	fun getAddressItems(): MediatorLiveData<RecyclerItem>
	/**
	 * The InitModel half of the pair may be null, while the Location half may not.
	 */
	fun getInitModelEvent(): SingleLiveEvent<Pair<ConfirmLocationFragment.InitModel?, Location>>
	/**
	 * LocationEvent and UiEvent are nested in LocationSearchViewModel, so users of this interface
	 * still depend on that class for these types.
	 */
	fun getEvent(): SingleLiveEvent<LocationSearchViewModel.LocationEvent>
	fun getSearchEvent(): SingleLiveEvent<AddressFormActivityEvent>
	fun isLocationPinned(): Boolean
	fun getPinnedAddressConfig(): PinnedAddressConfig?
	fun getSelectedIndex(): Int?
	fun getDismissEvent(): SingleLiveEvent<Void>
	fun getErrorMessageEvent(): SingleLiveEvent<String>
	fun getLoadingEvent(): SingleLiveEvent<Boolean>
	fun getConfirmLocationEvent(): SingleLiveEvent<ConfirmLocationFragment.InitModel>
	val currentQuery: String?
	val addressQuery: String?
	val locationSource: String
	fun getPinLocationInfo(): LiveData<PinLocationInfo>
	fun getMapFooter(): LiveData<LocationMapFooter>
	fun getMessageData(): LiveData<MessageData>
	fun getResultCodeEvent(): SingleLiveEvent<Int>
	/**
	 * Both this and backEvent may themselves be null, so callers must check before observing them.
	 */
	fun getRefreshEvent(): SingleLiveEvent<Boolean?>?
	fun getReverseGeocodeResponse(): LiveData<LocationFromLatLngResponse>
	fun getLocalityNames(): LiveData<Pair<String, String>>
	fun getZomatoLocationEvent(): SingleLiveEvent<ZomatoLocation>
	/**
	 * Each result comes paired with a ResultType.
	 */
	fun getAddressResultEvent(): SingleLiveEvent<Pair<AddressResultModel, ResultType>>
	fun getLocationResultEvent(): SingleLiveEvent<Pair<ZomatoLocation, ResultType>>
	fun getAddressModelEvent(): SingleLiveEvent<AddressResult>
	fun getMessageEvent(): SingleLiveEvent<String>
	fun isMapMoved(): Boolean
	fun onResume()
	fun setSearchQuery(query: String?)
	fun setCurrentLocation(location: Location?, isAppLocation: Boolean)
	fun getPinnedLocationItem(): LiveData<RecyclerItem?>?
	fun getResultEvent(): SingleLiveEvent<LocationSearchViewModel.UiEvent>
	fun onDoneClicked()
	/** Rebuilds the rows for the location as it stands now. */
	fun updateLocationView()
	fun dismissSearch()
	val backEvent: SingleLiveEvent<Boolean?>?
	fun showErrorMessage(msg: String?)
	fun saveUserAddress(address: UserAddress)
	fun onAddressResult(model: AddressResultModel)
	fun setAddressRequest(request: AddressRequest?)
	fun refreshLocations()
	fun getLoadStateLiveData(): LiveData<Pair<Int, LoadState>>
	/**
	 * Returned as MutableLiveData, so callers can write the query as well as read it.
	 */
	fun getSearchQueryLiveData(): MutableLiveData<String?>?
	/**
	 * A popup for the flow (whether it shows, and its text); no response of the search gives one.
	 */
	fun getDeeplinkData(): LiveData<Pair<Boolean, TextData>>
	/**
	 * A row the user removed, which leaves the list at once.
	 */
	fun getSetQueryData(): LiveData<RecyclerItem?>
	fun getMessageLiveData(): LiveData<MessageData>
	fun getTitleText(): LiveData<TextData>
	fun getButtonData(): LiveData<ButtonData>
	/**
	 * Each emitted CuratedData pairs the rows with the scroll-to-top flag.
	 */
	fun getCombinedAddresses(): MediatorLiveData<CuratedData>
	fun updateLoadState(loadState: LoadState?, pageCount: Int)
	/**
	 * Star-projected, so readers cannot rely on its value type; getLoadingState is a separate
	 * stream typed as LocationFlow.
	 */
	val loadingState: MediatorLiveData<*>?
	fun setLoadingVisible(isVisible: Boolean, isTappedByUser: Boolean = false)
	fun getPinnedConfigLiveData(): MediatorLiveData<PinnedAddressConfig>
	fun getSearchErrorFlag(): SingleLiveEvent<Boolean>
	fun getSearchResultLiveData(): SingleLiveEvent<Boolean>
	/**
	 * Mutable, so callers can set the toast text directly.
	 */
	fun getNonDeliverableToastLiveData(): MutableLiveData<String>
	fun getLoadingState(): MutableLiveData<LocationFlow>
	fun getCurrentLocationValue(): Int?
	fun getSourceName(): String
	fun refreshLocation()
	fun onPause()
	fun onLocationPermissionDenied(hasError: Boolean)
}
