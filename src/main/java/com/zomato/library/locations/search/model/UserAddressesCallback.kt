package com.zomato.library.locations.search.model

import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.NetworkCallback
import com.zomato.library.locations.useraddress.UserAddressesResponse

class UserAddressesCallback(val viewModel: LocationSearchModelImpl) : NetworkCallback {
    override fun onFailure(e: Throwable) {
        viewModel.loadState.i(Pair(1, LoadState.LOADED))
        viewModel.setAddresses(viewModel.userAddresses.value ?: emptyList())
    }

    override fun onSuccess(response: Any) {
        // Any response other than UserAddressesResponse throws ClassCastException here.
        val tpResponse = response as UserAddressesResponse
        var defaultParsed = false
        viewModel.loadState.i(Pair(1, LoadState.LOADED))
        viewModel.locationSearchConfig.i(tpResponse.locationSearchConfig)
        val user = tpResponse.user
        val pinnedAddressConfig = user?.pinnedAddressConfig
        if (pinnedAddressConfig != null) {
            viewModel.pinnedAddressConfig.i(pinnedAddressConfig)
            BasePreferencesManager.putString("CACHED_PINNED_ADDRESSES_CONFIG", MxDiningHelper.getGson().n(pinnedAddressConfig))
        } else {
            viewModel.pinnedAddressConfig.i(null)
            // A missing config still overwrites the cache, so an older cached config never
            // outlives this response.
            BasePreferencesManager.putString("CACHED_PINNED_ADDRESSES_CONFIG", MxDiningHelper.getGson().n(null))
        }
        viewModel.cachedAddresses = user?.sharedAddresses
        user?.let {
            val addresses = it.addresses
            if (addresses != null) {
                // Zero, negative or absent counts keep the previous initialDisplayCount, which is
                // still cached below.
                it.noOfAddrShownInitially?.takeIf { count -> count > 0 }?.let { count ->
                    viewModel.initialDisplayCount = count
                }
                viewModel.userAddresses.i(addresses)
                LocationSearchModelImpl.saveCachedAddresses(addresses)
                BasePreferencesManager.putInt(viewModel.initialDisplayCount, "CACHED_USER_INITIAL_DISPLAY_COUNT")
                defaultParsed = true
            }
        }
        if (!defaultParsed) {
            // A null user or null address list counts as a failure and falls back to the current
            // addresses.
            onFailure(Throwable())
        }
    }

}
