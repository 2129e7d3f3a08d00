/*
 * Handles the result of the create-address request on the main thread and reports each outcome to
 * tracking and to the view model's event stream. updateLocation decides what follows a successful
 * save: either the saved address becomes the app's current location, or a NoOp event is emitted.
 * The tracking events pair the id recorded by the fetch (savedAddressId) with the id returned by
 * the save.
 */
package com.zomato.library.locations.share

import android.os.Handler
import android.os.Looper
import com.application.zomato.partner.dining.R
import com.library.zomato.commonskit.commons.ZConsumerTracker
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.ResponseCallback
import com.zomato.library.locations.ZomatoLocationManager

class SharedAddressSaveCallback(val viewModel: SharedAddressViewModel, val updateLocation: Boolean): ResponseCallback<SharedAddressSavedResponse> {
    override fun onFailure(t: Throwable?) {
        // Retrofit answers on OkHttp's thread; the LiveData values are set on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { onFailure(t) }
            return
        }
        ZConsumerTracker.createBaseRequest().apply {
            eventName = "SharedAddressSaveAPIFailed"
            fourthValue = LocationSessionHandler.getSessionId()
            fifthValue = viewModel.savedAddressId
            // With no message this sends the text "null".
            sixthValue = t?.message.toString()
        }.also { trackingRequest ->
            Jumbo.sendEvent(trackingRequest.build())
        }
        // Loading is cleared before the toast, and a failure without a message shows nothing.
        viewModel.isLoading.value = false
        t?.message?.let {
            viewModel.events.value = SharedAddressEvent.ShowToast(it)
        }
    }

    override fun onSuccess(response: SharedAddressSavedResponse) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { onSuccess(response) }
            return
        }
        ZConsumerTracker.createBaseRequest().apply {
            eventName = "SharedAddressSaveAPISuccess"
            fourthValue = LocationSessionHandler.getSessionId()
            fifthValue = viewModel.savedAddressId
            sixthValue = response.userAddress?.id.toString()
        }.also { trackingRequest ->
            Jumbo.sendEvent(trackingRequest.build())
        }
        // show a toast
        val message = response.message ?: ResourceUtils.getString(R.string.details_saved_successfully)
        // The toast is emitted on every success, before any location change.
        viewModel.events.value = SharedAddressEvent.ShowToast(message)
        if(updateLocation) {
            // If the response has no userAddress, nothing more happens: no location update and no
            // NoOp.
            response.userAddress?.let {
                val location = ZomatoLocationDataMapper.toZomatoLocation(it)
                // The place coordinates are copied onto the mapped location as its user-defined
                // latitude and longitude before it is handed to the location manager with this
                // source tag.
                location.userDefinedLatitude = it.place?.latitude
                location.userDefinedLongitude = it.place?.longitude
                ZomatoLocationManager.handleLocationUpdate(location, "SOURCE_SHARE_ADDRESS_BOTTOM_SHEET")
            }
        } else {
            viewModel.events.value = SharedAddressEvent.NoOp
        }
    }
}
