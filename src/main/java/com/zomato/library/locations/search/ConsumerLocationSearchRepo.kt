package com.zomato.library.locations.search

import androidx.lifecycle.MutableLiveData
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.models.Response
import com.zomato.library.locations.search.api.LocationApi
import com.zomato.library.locations.search.model.LocationSearchModelImpl
import com.zomato.library.locations.search.nearby.NearbyLocationsFetcher
import com.zomato.library.locations.search.popular.UserSavedLocationsFetcher
import com.zomato.library.locations.useraddress.UserAddressRepository

/**
 * The consumer search screen's repo: the search model's addresses and search, plus the saved,
 * nearby and recent location sections. Saved locations come cached first, then from the server;
 * nearby ones from the current location's points of interest.
 */
class ConsumerLocationSearchRepo(
    userAddressesFetcher: UserAddressRepository,
    locationSearchResultsFetcher: LocationApi,
    private val savedLocationsFetcher: UserSavedLocationsFetcher,
    private val nearbyLocationsFetcher: NearbyLocationsFetcher,
    starterConfig: LocationSearchActivityStarterConfig
) : LocationSearchModelImpl(userAddressesFetcher, locationSearchResultsFetcher, starterConfig),
    ConsumerLocationSearchRepoContract {

    interface SearchCallback : ResponseCallback<Response>

    interface LocationsCallback : ResponseCallback<List<ZomatoLocation>>

    interface NearbyCallback : ResponseCallback<List<ZomatoLocation>>

    private val savedLocations = MutableLiveData<List<ZomatoLocation>>()
    private val nearbyLocations = MutableLiveData<List<ZomatoLocation>>()
    private val recentLocations = MutableLiveData<List<ZomatoLocation>>()

    /** A failure keeps the section as it was. */
    private val savedLocationsCallback = object : LocationsCallback {
        override fun onSuccess(response: List<ZomatoLocation>) {
            savedLocations.value = response
        }

        override fun onFailure(t: Throwable?) = Unit
    }

    init {
        savedLocationsFetcher.loadSavedLocations(savedLocationsCallback, true)
        nearbyLocationsFetcher.fetchNearby(object : NearbyCallback {
            override fun onSuccess(response: List<ZomatoLocation>) {
                nearbyLocations.value = response
            }

            override fun onFailure(t: Throwable?) = Unit
        })
    }

    override fun getSavedLocationsData(): MutableLiveData<List<ZomatoLocation>> = savedLocations

    override fun getNearbyLocationsData(): MutableLiveData<List<ZomatoLocation>> = nearbyLocations

    override fun getRecentLocationsData(): MutableLiveData<List<ZomatoLocation>> = recentLocations

    /**
     * The fetcher's one call to the server's remove_user_location (with the id where its name says
     * page); once it is gone the saved locations are read again from the server.
     */
    override fun deleteSavedLocation(id: Int) {
        savedLocationsFetcher.fetchPopularLocations(id, object : SearchCallback {
            override fun onSuccess(response: Response) {
                savedLocationsFetcher.loadSavedLocations(savedLocationsCallback, false)
            }

            override fun onFailure(t: Throwable?) = Unit
        })
    }
}
