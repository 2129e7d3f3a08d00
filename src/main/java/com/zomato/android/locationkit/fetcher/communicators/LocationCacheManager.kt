/*
 * Reads a JSON TrimmedLocation stored in preferences and converts it to a ZomatoLocation, blocking
 * the calling thread on the IO dispatcher under a 2500 ms timeout.
 */
package com.zomato.android.locationkit.fetcher.communicators

import com.zomato.android.locationkit.data.TrimmedLocation
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationFlags
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.BaseGsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

fun getZomatoLocationFromCache(): ZomatoLocation? {
    var savedLocation: ZomatoLocation? = null
    // runBlocking blocks whichever thread calls this, including the main thread, until the read
    // finishes.
    runBlocking(Dispatchers.IO) {
        try {
            withTimeout(2500) {
                try {
                    // The cache is read only when tracking is disabled or updates are paused, and
                    // tracking is then marked disabled. In every other case the result is null.
                    if (!LocationFlags.locationTrackingEnabled || LocationFlags.locationUpdatesPaused) {
                        LocationFlags.locationTrackingEnabled = false
                        // A missing or empty string skips parsing, and the function returns null.
                        BasePreferencesManager.getString("cached_zomato_location_v2", null,)
                                .takeIf { it?.isNotEmpty() == true }?.also { ts ->
                                    System.currentTimeMillis()
                                    val result = BaseGsonParser.getGson("MxDining").fromJson(ts, TrimmedLocation::class.java)
                                    System.currentTimeMillis()
                                    // When Gson yields null for the stored string, savedLocation
                                    // stays null.
                                    if (result != null) {
                                        savedLocation = ZomatoLocation.fromTrimmedLocation(result)
                                    }
                                }
                    }
                } catch (e: Exception) {
                    // Any parse or read failure resets the flags to tracking enabled and not
                    // paused, and the function returns null.
                    LocationFlags.locationUpdatesPaused = false
                    LocationFlags.locationTrackingEnabled = true
                    savedLocation = null
                }
            }
        } catch (e: Exception) {
            // The outer catch applies the same reset for failures outside the inner block,
            // including a timeout exception from withTimeout.
            LocationFlags.locationUpdatesPaused = false
            LocationFlags.locationTrackingEnabled = true
            savedLocation = null
        }
    }
    return savedLocation
}
