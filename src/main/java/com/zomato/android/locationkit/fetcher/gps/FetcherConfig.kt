/*
 * Holds the fetch settings and replaces a non-positive maxLocations with 10 and a non-positive
 * timeoutMillis with 10000 ms.
 */
package com.zomato.android.locationkit.fetcher.gps

open class FetcherConfig(
    maxLocations: Int,
    timeoutMillis: Long,
    val priority: Int,
    val updateCount: Int,
    val locationValidator: LocationValidator,
    val validators: List<LocationSelector>? = null,
    val locationNotFoundErrorMessage: String,
    val observeLifecycle: Boolean = false,
    val keepAlive: Boolean = true,
    val isEnabled: Boolean = true
) {
    /**
     * DeviceLocationFetcher divides timeoutMillis by this, so zero never reaches it.
     */
    val maxLocations: Int = if (maxLocations <= 0) MAX_LOCATIONS_COUNT else maxLocations
    val timeoutMillis: Long = if (timeoutMillis <= 0) DEFAULT_TIMEOUT_MILLIS else timeoutMillis

    companion object {
        private const val MAX_LOCATIONS_COUNT = 10
        private const val DEFAULT_TIMEOUT_MILLIS = 10000L
    }
}
