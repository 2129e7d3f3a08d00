/*
 * Receives a saved location and records it on ConfirmLocationRepo as the current location, a new
 * address result and a loaded save state.
 */
package com.zomato.library.locations.address.v2.repo

import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.UnderlineSpan
import com.zomato.library.locations.address.v2.AddressResultModel
import com.zomato.library.locations.address.v2.SavedLocationType

class LocationResultListener(private val repo: ConfirmLocationRepo)
    : UnderlineSpan<ZomatoLocation> {

    override fun onSuccess(location: ZomatoLocation) {
        repo.zomatoLocation = location
        // initialMode picks the result type and id together: 2 gives TYPE_ADDRESS with the user
        // address id, 4 gives TYPE_LOCATION with the starter location id, and any other mode
        // leaves both null.
        val type = when (repo.initialMode) {
            2 -> {
                SavedLocationType.TYPE_ADDRESS
            }
            4 -> {
                SavedLocationType.TYPE_LOCATION
            }
            else -> {
                null
            }
        }

        val id = when (repo.initialMode) {
            2 -> {
                repo.getUserAddress()?.id
            }
            4 -> {
                repo.getStarterLocation()?.locationId
            }
            else -> {
                null
            }
        }

        repo.addressResult = AddressResultModel(type,
            id, null, repo.zomatoLocation)
        repo.saveState.value = LoadState.LOADED
    }

    /**
     * Only the save state changes on failure; the current location and address result keep their
     * earlier values.
     */
    override fun onFailure(e: Throwable) {
        repo.saveState.value = LoadState.FAILED
    }
}
