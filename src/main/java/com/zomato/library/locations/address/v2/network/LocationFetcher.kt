package com.zomato.library.locations.address.v2.network

import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.ZLatLng
import com.zomato.commons.network.ResponseCallback
import com.zomato.library.locations.address.v2.repo.LocationResultListener
import com.zomato.library.locations.address.v2.repo.PredictedAddressListener

interface LocationFetcher {
    fun fetchAddress(source : Int, listener : PredictedAddressListener)

    /**
     * Only latLng and callback are required. radius defaults to -1F and isFresh to true, while
     * showTabs defaults to false rather than null.
     */
    fun fetchLocation(
        latLng: ZLatLng,
        source: Int = 0,
        useCache: Boolean = false,
        isFresh: Boolean = true,
        radius: Float = -1F,
        timestamp: Long? = null,
        isPredicted: Boolean = false, pageSize : Int = 0, isSearch: Boolean = false,
        query: String? = null,
        sessionId : String? = null,
        deviceId : String? = null,
        cityName: String? = null,
        entityName: String? = null,
        entityType: String? = null,
        isOnboarding: Boolean? = null,
        placeId: String? = null,
        postBodyParams: String? = null,
        addressSource: String? = null,
        locality: String? = null,
        latitudeOverride: Double? = null,
        longitudeOverride: Double? = null,
        mode: String? = null,
        showTabs: Boolean? = false,
        addressModel: Map<String, Any>? = null,
        callback : ResponseCallback<in AddressRequest>
    )

    /**
     * location supplies the entity id, type, name and params; addressLine, landmark and tag may be
     * null.
     */
    fun fetchEntityAddress(
        latLng: ZLatLng,
        location: ZomatoLocation,
        addressLine: String?,
        landmark: String?,
        tag: String?,
        listener: LocationResultListener
    )
}
