/*
 * Declares the request for nearby locations, whose results come back through a NearbyCallback.
 */
package com.zomato.library.locations.search.nearby

import com.zomato.library.locations.search.ConsumerLocationSearchRepo

interface NearbyLocationsFetcher {
    fun fetchNearby(callback: ConsumerLocationSearchRepo.NearbyCallback)
}
