/*
 * Handles the reply to a pin or unpin request that was already applied to the address list in
 * advance. On failure it finds the address by the item's address id, puts its pinned flag back to
 * the item's unchanged value, then reposts the list and writes it to the preference cache. A
 * successful reply changes nothing.
 */
package com.zomato.library.locations.search.model

import com.zomato.android.locationkit.data.UserAddress
import com.zomato.commons.network.ResponseCallback
import com.zomato.library.locations.search.recyclerview.data.LocationItemData
import com.zomato.library.locations.useraddress.AddressPinUnpinResponse
import kotlin.jvm.internal.Ref

/**
 * Callback of the pin / un-pin address request; restores the previous pin state on failure
 * */
class AddressPinCallback(
    private val addressesRef: Ref.ObjectRef<List<UserAddress>?>,
    private val itemData: LocationItemData,
    private val locationSearchModel: LocationSearchModelImpl
) : ResponseCallback<AddressPinUnpinResponse> {

    override fun onFailure(error: Throwable?) {
        // The item's isPinned still holds the state from before the optimistic flip, so it
        // restores it. A null isPinned becomes false and a null pinRank becomes -1. The match
        // reads the same list held in addressesRef, so the change lands on the objects that were
        // flipped.
        addressesRef.element?.firstOrNull { it.id == itemData.zomatoLocation?.addressId }?.apply {
            setIsPinned(itemData.isPinned ?: false)
            pinRank = itemData.pinRank ?: -1
        }
        // The list is reposted as a whole so observers of userAddresses redraw, and it is cached
        // again so the restored state lasts past the screen.
        addressesRef.element?.let {
            locationSearchModel.setAddresses(it)
            LocationSearchModelImpl.saveCachedAddresses(it)
        }
    }

    override fun onSuccess(model: AddressPinUnpinResponse) {
        with(model as AddressPinUnpinResponse) {}
    }
}
