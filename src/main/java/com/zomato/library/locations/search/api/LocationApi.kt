/*
 * Declares the location search and geodata lookups that the search model calls. Both lookups
 * report their results through the model's callback types rather than through return values.
 */
package com.zomato.library.locations.search.api

import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.SearchType
import com.zomato.library.locations.search.model.LocationSearchModelImpl.GeodataCallback
import com.zomato.library.locations.search.model.LocationSearchModelImpl.SearchCallback
import retrofit2.Call

interface LocationApi {

    /**
     * The Call is returned alongside the callback and may be null, so a caller that keeps it in
     * order to cancel the search must check it first.
     */
    fun searchLocations(
        query: String?,
        cityId: Int?,
        addressId: Int?,
        type: SearchType?,
        token: String?,
        isFromAddressFlow: Boolean?,
        enableAddAddressV3: Boolean?,
        source: String?,
        callback: SearchCallback
    ): Call<LocationSearchResultsResponse>?

    fun fetchGeodata(
        resId: Int?,
        location: ZomatoLocation,
        isAddressFlow: Boolean?,
        locationType: String?,
        callback: GeodataCallback
    )
}
