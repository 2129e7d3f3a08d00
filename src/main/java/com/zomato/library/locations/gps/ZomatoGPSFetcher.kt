/*
 * One shared fetcher configuration checks fixes with ZomatoGPSLocationValidator, is enabled, and
 * passes the accuracy-based and time-based selectors in that listed order.
 */
package com.zomato.library.locations.gps

import com.zomato.android.locationkit.fetcher.gps.FetcherConfig
import com.zomato.library.locations.gps.validators.AccuracyBasedLocationValidator
import com.zomato.library.locations.gps.validators.TimeBasedLocationValidator
import com.zomato.library.locations.gps.validators.ZomatoGPSLocationValidator

object ZomatoGPSFetcher : FetcherConfig(
    5,
    10000L,
    100,
    1,
    ZomatoGPSLocationValidator(),
    listOf(AccuracyBasedLocationValidator(), TimeBasedLocationValidator()),
    "locationNotFetchedFromSystem",
    isEnabled = true
)
