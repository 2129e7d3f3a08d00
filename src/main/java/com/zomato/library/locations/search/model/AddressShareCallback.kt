/*
 * Handles the reply to a share-link request for one saved address and turns it into tracking and
 * UI events on the search model. Both outcomes clear the item's loadingShare flag and emit it on
 * shareEvent so the row redraws. Failure emits at once and posts the error text. Success debounces
 * the emit through the model's main-thread handler and sends the sharing message only when the
 * response carries one.
 */
package com.zomato.library.locations.search.model

import com.library.zomato.commonskit.commons.ZConsumerTracker
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.network.ResponseCallback
import com.zomato.library.locations.search.recyclerview.data.LocationItemData
import com.zomato.library.locations.useraddress.AddressShareResponse

/**
 * Callback of the share request for a saved address
 * */
class AddressShareCallback(
    private val location: ZomatoLocation,
    private val locationSearchModel: LocationSearchModelImpl,
    private val itemData: LocationItemData
) : ResponseCallback<AddressShareResponse> {

    override fun onFailure(error: Throwable?) {
        // A null error tracks the literal text "null", because toString is called on a null
        // String?.
        ZConsumerTracker.trackShareAddressResult(location.addressId.toString(), locationSearchModel.getSource(), error?.message.toString())
        // The UI reads this through the model's error event; a null error posts a null message.
        locationSearchModel.errorMessage.setValue(error?.message)
        itemData.loadingShare = false
        locationSearchModel.shareEvent.setValue(itemData)
    }

    override fun onSuccess(model: AddressShareResponse) {
        with(model as AddressShareResponse) {
            itemData.loadingShare = false
            // Passing null clears every pending callback and message on the model's shared
            // handler, not just earlier share posts. With the 500 ms delay, successes that arrive
            // close together emit only the last item.
            locationSearchModel.handler.removeCallbacksAndMessages(null)
            locationSearchModel.handler.postDelayed({ locationSearchModel.shareEvent.setValue(itemData) }, 500L)

            // Success is tracked with a null error only when sharingMsg is present. Without it the
            // item still updates but no tracking or message is sent.
            sharingMsg?.let {
                ZConsumerTracker.trackShareAddressResult(location.addressId.toString(), locationSearchModel.getSource(), null)
                locationSearchModel.sharingMessage.setValue(it)
            }
        }
    }
}
