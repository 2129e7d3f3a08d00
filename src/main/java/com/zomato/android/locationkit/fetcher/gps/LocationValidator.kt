package com.zomato.android.locationkit.fetcher.gps

import android.location.Location

/**
 * Decides whether a fix is good enough to stop collecting; the fetcher delivers the first one that
 * passes.
 */
interface LocationValidator {
    fun isValidLocation(location: Location?): Boolean
}
