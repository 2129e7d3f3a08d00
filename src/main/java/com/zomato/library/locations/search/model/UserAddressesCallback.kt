/*
 * Pushes the user-addresses response into LocationSearchModelImpl's LiveData and mirrors it into
 * preferences as a cache. Success needs a user with a non-null address list; otherwise it falls
 * back to the failure path, which ends loading and re-posts the addresses already held.
 */
package com.zomato.library.locations.search.model

import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.ResponseCallback
import com.zomato.library.locations.useraddress.UserAddressesResponse

class UserAddressesCallback(val viewModel: LocationSearchModelImpl) : ResponseCallback<UserAddressesResponse> {
    override fun onFailure(e: Throwable?) {
        viewModel.loadStateData.postValue(Pair(1, LoadState.LOADED))
        // Falls back to an empty list, so setAddresses always receives a non-null list.
        viewModel.setAddresses(viewModel.userAddresses.value ?: emptyList())
    }

    override fun onSuccess(response: UserAddressesResponse) {
        val tpResponse = response as UserAddressesResponse
        var defaultParsed = false
        viewModel.loadStateData.postValue(Pair(1, LoadState.LOADED))
        viewModel.locationSearchConfig.postValue(tpResponse.locationSearchConfig)
        val user = tpResponse.user
        val pinnedAddressConfig = user?.pinnedAddressConfig
        if (pinnedAddressConfig != null) {
            viewModel.pinnedAddressConfig.postValue(pinnedAddressConfig)
            BasePreferencesManager.putString("CACHED_PINNED_ADDRESSES_CONFIG", MxDiningHelper.getGson().toJson(pinnedAddressConfig))
        } else {
            // Overwrites the cached config even when none came back, so a previously stored one is
            // replaced.
            viewModel.pinnedAddressConfig.postValue(null)
            BasePreferencesManager.putString("CACHED_PINNED_ADDRESSES_CONFIG", MxDiningHelper.getGson().toJson(null))
        }
        // Written before the address check, so it changes even when the response falls back to
        // onFailure.
        viewModel.cachedAddresses = user?.sharedAddresses
        user?.let {
            val addresses = it.addresses
            if (addresses != null) {
                // Only a positive count replaces the display count: 3 sets it to 3, while 0 or
                // null keeps the previous value.
                it.noOfAddrShownInitially?.takeIf { count -> count > 0 }?.let { count ->
                    viewModel.initialDisplayCount = count
                }
                viewModel.userAddresses.postValue(addresses)
                LocationSearchModelImpl.saveCachedAddresses(addresses)
                BasePreferencesManager.putInt(viewModel.initialDisplayCount, "CACHED_USER_INITIAL_DISPLAY_COUNT")
                defaultParsed = true
            }
        }
        // Reaching here means the user or its addresses was null; onFailure then posts LOADED a
        // second time.
        if (!defaultParsed) {
            onFailure(Throwable())
        }
    }

}
