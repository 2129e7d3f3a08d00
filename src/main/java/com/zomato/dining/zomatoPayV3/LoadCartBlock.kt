package com.zomato.dining.zomatoPayV3

import com.zomato.android.zcommons.utils.createNitroOverlayData
import com.zomato.android.zcommons.utils.createSimpleOverlayData
import com.zomato.commons.network.Resource
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.zomato.ui.atomiclib.init.AtomicLibInit

/**
 * Runs one cart fetch with impl's request params, then routes the result to tracking and handling,
 * or to a retry overlay.
 */
internal class LoadCartBlock(
    private val bodyMap: HashMap<String, String>?,
    private val impl: ZomatoPayV3CartViewModelImpl
) {
    public final suspend fun invoke() {
        // When bodyMap is null nothing is merged and fetchCart receives null.
        bodyMap?.putAll(impl.requestParams)
        impl.getOverlayLiveData().i(createSimpleOverlayData())
        impl.getLoaderVisibilityLiveData().i(true)
        val resource = impl.repository.fetchCart(bodyMap)
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                val responseData: ZomatoPayV3CartPageResponse? = resource.data
                // A SUCCESS carrying null data neither tracks nor handles anything, and the loader
                // flag set true above is not reset here.
                if (responseData != null) {
                    val cartResponse = impl.repository.lastCartResponse()
                    // A missing previous_search_id becomes an empty string, while a missing source
                    // stays null.
                    val previousSearchId = impl.repository.extraParams()?.get("previous_search_id") ?: ""
                    val paymentSdkVersion = ZomatoPayV3CartViewModelImpl.getPaymentSdkVersion()
                    val source = impl.repository.extraParams()?.get("source")
                    ZomatoPayTrackingHelper.track(
                        TrackCartLoadSuccess(true, source, previousSearchId, paymentSdkVersion, cartResponse)
                    )
                    ZomatoPayV3CartViewModelImpl.handleResult(responseData, impl)
                }
            }
            Resource.Status.ERROR -> {
                val cartResponse = impl.repository.lastCartResponse()
                val resId = impl.repository.resId().toString()
                // Set only when both a last cart response and a tracker exist.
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
                    ZomatoPayTrackingHelper.track(TrackCartLoadFailure(resId, ZomatoPayTrackingHelper, true))
                }
                // The overlay carries LoadCartRetry(impl), and only this path sets the loader flag
                // back to false.
                impl.getOverlayLiveData().i(createNitroOverlayData(false, false, true, LoadCartRetry(impl)))
                impl.getLoaderVisibilityLiveData().i(false)
            }
            else -> {
            }
        }
    }
}
