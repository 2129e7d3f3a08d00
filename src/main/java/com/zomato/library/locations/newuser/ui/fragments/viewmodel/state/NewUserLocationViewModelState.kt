/*
 * Holds the LiveData streams and mutable fields behind the new-user location screen.
 * handlePageData takes a successful page response, removes the overlay through RemoveOverlay,
 * stores the location, and pushes the title, map, confirm button and address to observers.
 * updateAddress then rebuilds the list items from the curated address fields. setOverlayData and
 * setErrorOverlayData build a new NitroOverlayData on every call, starting from fixed defaults.
 * Setting a LiveData value must happen on the main thread, so these methods must be called from
 * there.
 */
package com.zomato.library.locations.newuser.ui.fragments.viewmodel.state

import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.LoadState
import com.zomato.library.locations.newuser.repo.newuserlocation.models.GetPageDataResponse
import com.zomato.library.locations.newuser.ui.fragments.NewUserLocationActivityResult
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.Job

/**
 * currentLatLng has no default, so the caller must supply a starting coordinate. loadJob and
 * saveJob only hold Job references here; nothing in this class starts or cancels them.
 */
class NewUserLocationViewModelState(
    val rvItems: MutableLiveData<List<UniversalRvData>> = MutableLiveData(),
    val overlayLD: MutableLiveData<NitroOverlayData> = MutableLiveData(),
    val mapDataLD: MutableLiveData<GetPageDataResponse.Success.MapData> = MutableLiveData(),
    val address: MutableLiveData<GetPageDataResponse.Success.AddressData> = MutableLiveData(),
    val pageTitleLD: MutableLiveData<String?> = MutableLiveData(),
    val confirmButtonLD: MutableLiveData<ButtonState> = MutableLiveData(),
    val addressSaveState: MutableLiveData<LoadState> = MutableLiveData(),
    val scrollRvToPosition: SingleLiveEvent<Int> = SingleLiveEvent(),
    val eventFinishActivity: SingleLiveEvent<NewUserLocationActivityResult> = SingleLiveEvent(),
    val eventShowToast: SingleLiveEvent<String> = SingleLiveEvent(),
    val eventStartActivity: SingleLiveEvent<NewUserLocationEvent> = SingleLiveEvent(),
    val url: SingleLiveEvent<String> = SingleLiveEvent(),
    var currentLatLng: ZLatLng,
    var location: ZomatoLocation? = null,
    var loadJob: Job? = null,
    var saveJob: Job? = null
) {

    /**
     * Builds on setOverlayData, so sizeType 5 and progressBarType 1 from the defaults are kept,
     * while overlayType is overridden from 2 to 1.
     */
    fun setErrorOverlayData(refreshNcvClickListener: ClickCallback) {
        setOverlayData {
            it.overlayType = 1
            // 1 when the device has an active connection, 0 otherwise
            val connectivityManager =
                FeedCommunicatorHolder.application.getSystemService("connectivity") as ConnectivityManager
            // A null activeNetworkInfo, meaning there is no default network, is treated the same
            // as a disconnected one.
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            it.noContentViewData = NoContentViewData(
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) 0 else 1
            )
            it.ncvRefreshClickListener = refreshNcvClickListener
        }
    }

    /**
     * Defaults are set first and the block runs afterwards, so the block wins wherever they
     * overlap. A null block posts the defaults unchanged.
     */
    fun setOverlayData(block: ((NitroOverlayData) -> Unit)?) {
        val overlay = NitroOverlayData().apply {
            overlayType = 2
            sizeType = 5
            progressBarType = 1
        }
        block?.invoke(overlay)
        // Observers get the object only after the block has finished configuring it.
        overlayLD.value = overlay
    }

    /**
     * The overlay is cleared before any content is posted. location is replaced even when the
     * response's location is null.
     */
    fun handlePageData(pageDataResponse: GetPageDataResponse.Success) {
        setOverlayData(RemoveOverlay)
        location = pageDataResponse.location
        // If the response has no location, or its latLng is null, the previous coordinate is kept.
        // For example, the constructor value survives a first response with no location.
        currentLatLng = pageDataResponse.location?.latLng ?: currentLatLng
        pageTitleLD.value = pageDataResponse.pageTitle
        mapDataLD.value = pageDataResponse.mapData
        // isLoading is forced to false, which resets any earlier loading state on the confirm
        // button.
        confirmButtonLD.value = ButtonState(pageDataResponse.confirmButton, false)
        updateAddress(pageDataResponse.addressData)
    }

    /**
     * The address is posted before the list items.
     */
    fun updateAddress(addressData: GetPageDataResponse.Success.AddressData) {
        address.value = addressData
        val data = ArrayList<UniversalRvData>()
        // If curatedData or addressFields is null, an empty list is posted, so the list is cleared
        // rather than left showing old rows.
        addressData.curatedData?.addressFields?.let { data.addAll(it) }
        rvItems.value = data
    }
}
