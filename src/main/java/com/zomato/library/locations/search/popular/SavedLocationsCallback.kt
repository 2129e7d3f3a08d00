/*
 * Receives the saved user locations reply and hands the list to the callback. A non-empty list is
 * also cached as JSON in preferences, under the key that UserSavedLocationsFetcherImpl reads back
 * on its next cached load. A missing body or a missing list becomes a failure. An empty list is
 * still passed on as a success but is not cached.
 */
package com.zomato.library.locations.search.popular

import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.library.locations.address.v2.models.SavedUserLocationsResponse
import com.zomato.library.locations.search.ConsumerLocationSearchRepo
import com.library.zomato.commonskit.MxDiningHelper
import retrofit2.Call

class SavedLocationsCallback(
    private val fetcher: UserSavedLocationsFetcherImpl,
    callback: ConsumerLocationSearchRepo.LocationsCallback
) : APICallback<SavedUserLocationsResponse>() {
    private val callback: ResponseCallback<List<ZomatoLocation>> = callback

    override fun handleError(call: Call<SavedUserLocationsResponse>, t: Throwable?) {
        callback.onFailure(t)
    }

    override fun handleSuccess(
        call: Call<SavedUserLocationsResponse>,
        response: retrofit2.Response<SavedUserLocationsResponse>
    ) {
        // The let block ends with the Unit returned by onSuccess, so unit is null only when the
        // body or its list is null.
        val unit = response.body()?.savedUserLocationsList?.let {
            if (it.isNotEmpty()) {
                // Writing only non-empty lists keeps the previous cache when the server returns no
                // locations.
                BasePreferencesManager.putString(
                    "CACHED_USER_LOCATIONS",
                    MxDiningHelper.getGson().toJson(it)
                )
            }
            callback.onSuccess(it)
        }
        if (unit == null) {
            handleError(call, Throwable("Invalid API response"))
        }
    }
}
