/*
 * Repository contract the consumer search view model relies on beyond LocationSearchHost: live
 * lists of saved, nearby and recent locations that it observes, and deletion of a saved location
 * by integer id.
 */
package com.zomato.library.locations.search

import androidx.lifecycle.MutableLiveData
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.library.locations.search.model.LocationSearchHost

interface ConsumerLocationSearchRepoContract : LocationSearchHost {

    fun getSavedLocationsData(): MutableLiveData<List<ZomatoLocation>>

    fun getNearbyLocationsData(): MutableLiveData<List<ZomatoLocation>>

    fun getRecentLocationsData(): MutableLiveData<List<ZomatoLocation>>

    fun deleteSavedLocation(id: Int)
}
