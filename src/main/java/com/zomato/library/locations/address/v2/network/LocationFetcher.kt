package com.zomato.library.locations.address.v2.network

import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.ZLatLng
import com.zomato.commons.network.ResponseCallback
import com.zomato.library.locations.address.v2.repo.LocationResultListener
import com.zomato.library.locations.address.v2.repo.PredictedAddressListener

interface LocationFetcher {
    fun fetchAddress(source : Int, listener : PredictedAddressListener)

    /**
     * Only latLng and callback are required. accuracy defaults to -1F and isMapMoved to false;
     * the other values are left out of the request when null.
     */
    fun fetchLocation(
        latLng: ZLatLng,
        resId: Int = 0,
        accuracy: Float = -1F,
        addressId: Int = 0,
        isAddressFlow: Boolean = false,
        forceEntityTitle: String? = null,
        forceEntitySubtitle: String? = null,
        forceEntityName: String? = null,
        locationType: String? = null,
        entityType: String? = null,
        source: String? = null,
        isMapMoved: Boolean = false,
        postbackParams: String? = null,
        postBodyParams: String? = null,
        pageType: String? = null,
        templatedAddress: String? = null,
        initialMapPinLatitude: Double? = null,
        initialMapPinLongitude: Double? = null,
        action: String? = null,
        isNuAddressScreen: Boolean? = null,
        addressModel: Map<String, Any>? = null,
        callback : ResponseCallback<in AddressRequest>
    )

    /**
     * location supplies the entity id, type, name and params.
     */
    fun saveLocation(
        latLng: ZLatLng,
        location: ZomatoLocation,
        locationId: String,
        addressId: String,
        alias: String,
        listener: LocationResultListener
    )
}
