/*
 * Applies a fetched address to ConfirmLocationRepo. On every outcome it clears the source tag at
 * once and schedules removal of the ADDRESS_AUTOFILL tag 1500 ms later on the repo's handler.
 */
package com.zomato.library.locations.address.v2.repo

import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper
import com.zomato.commons.network.UnderlineSpan
import com.zomato.library.locations.address.v2.models.PredictedAddressResponse

class PredictedAddressListener(private val repo: ConfirmLocationRepo)
    : UnderlineSpan<PredictedAddressResponse> {

    override fun onSuccess(response: PredictedAddressResponse) {
        val address = response.address
        if (address != null) {
            // A predicted location in the response wins; otherwise one is built from the address
            // itself.
            val location = response.predictedLocation
                    ?: ZomatoLocationDataMapper.toZomatoLocation(response.address)
            // The address is stored on the map config before the address fields, location, mode
            // and buttons are refreshed.
            repo.initModel.starterConfig.mapConfig?.userAddress = response.address
            repo.initAddressFields()
            repo.updateLocation(location.latLng, location, true)
            repo.addressFieldVisible.value = true
            repo.updateMode()
            repo.updateButtons()
            repo.handler.postDelayed({
                repo.unsetSourceTag(repo.ADDRESS_AUTOFILL)
            }, 1500)
        } else {
            repo.handler.postDelayed({
                repo.unsetSourceTag(repo.ADDRESS_AUTOFILL)
            }, 1500)
        }
        // This runs immediately, well before the posted ADDRESS_AUTOFILL removal fires.
        repo.setSourceTag(null)
    }

    override fun onFailure(e: Throwable) {
        repo.handler.postDelayed({
            repo.unsetSourceTag(repo.ADDRESS_AUTOFILL)
        }, 1500)
        repo.setSourceTag(null)
    }
}
