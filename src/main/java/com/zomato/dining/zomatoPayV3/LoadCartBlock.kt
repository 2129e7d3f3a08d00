/*
 * Runs one cart fetch for the ZomatoPay V3 cart view model. It merges pending refresh params into
 * the request body, posts a simple overlay and shows the loader, then fetches through impl.repo.
 * Once the fetch returns, it clears impl.refreshInProgress for every status. On success it tracks
 * the load and passes the response to impl.handleResult. On error it tracks a failure and posts a
 * retry overlay backed by LoadCartRetry.
 */
package com.zomato.dining.zomatoPayV3

import com.zomato.android.zcommons.utils.createNitroOverlayData
import com.zomato.android.zcommons.utils.createSimpleOverlayData
import com.zomato.commons.network.Resource
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.zomato.ui.atomiclib.init.AtomicLibInit

internal class LoadCartBlock(
    private val bodyMap: HashMap<String, String>,
    private val impl: ZomatoPayV3CartViewModelImpl
) {
    public final suspend fun invoke() {
        // bodyMap is changed in place, and refreshParams values replace any equal keys already in
        // it.
        bodyMap.putAll(impl.refreshParams)
        impl.getOverlayLiveData().postValue(createSimpleOverlayData())
        impl.getLoaderVisibilityLiveData().postValue(true)
        val resource = impl.repo.fetchCart(bodyMap)
        // This reset runs for every status, including statuses that neither branch handles.
        impl.refreshInProgress.set(false)
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                val responseData: ZomatoPayV3CartPageResponse? = resource.data
                // A SUCCESS with null data does nothing further here: there is no tracking, no
                // handleResult call, and the loader is left visible.
                if (responseData != null) {
                    val cartResponse = impl.repo.getCartResponse()
                    // Missing query params or a missing key give an empty string, while source
                    // stays nullable.
                    val previousSearchId = impl.repo.getQueryParams()?.get("previous_search_id") ?: ""
                    val paymentSdkVersion = impl.getPaymentSdkVersion()
                    val source = impl.repo.getQueryParams()?.get("source")
                    ZomatoPayTrackingHelper.trackCartLoadSuccess(true, source, previousSearchId, paymentSdkVersion, cartResponse)
                    impl.handleResult(responseData)
                }
            }
            Resource.Status.ERROR -> {
                val cartResponse = impl.repo.getCartResponse()
                val resId = impl.repo.resId().toString()
                var tracked = false
                if (cartResponse != null) {
                    val tracker = AtomicLibInit.provider?.getTracker()
                    if (tracker != null) {
                        tracker.trackEvent(cartResponse, "page_failure")
                        tracked = true
                    }
                }
                // Falls back to the helper's own failure event when no tracker is available
                if (!tracked) {
                    ZomatoPayTrackingHelper.trackCartLoadFailure(resId, true)
                }
                // The retry overlay replaces the simple overlay posted before the fetch.
                impl.getOverlayLiveData().postValue(createNitroOverlayData(false, false, true, LoadCartRetry(impl)))
                impl.getLoaderVisibilityLiveData().postValue(false)
            }
            else -> {
            }
        }
    }
}
