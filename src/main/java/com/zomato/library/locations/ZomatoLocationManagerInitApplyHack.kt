/*
 * Reads city from ZomatoLocationManager's cached location and does nothing when none is cached.
 */
package com.zomato.library.locations

internal fun logCityFromCachedLocation () {
    val loc = ZomatoLocationManager.cachedZomatoLocation
    loc?.run {
        city
    }
}
