/*
 * Contract for a paged request answered through a SearchCallback, and for a saved-locations load
 * that can start from cached data.
 */
package com.zomato.library.locations.search.popular

import com.zomato.library.locations.search.ConsumerLocationSearchRepo

interface UserSavedLocationsFetcher {
    fun fetchPopularLocations(page: Int, callback: ConsumerLocationSearchRepo.SearchCallback)

    fun loadSavedLocations(
        callback: ConsumerLocationSearchRepo.LocationsCallback,
        fetchCached: Boolean
    )
}
