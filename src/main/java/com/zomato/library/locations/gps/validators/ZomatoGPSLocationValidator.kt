/*
 * Accepts a fix only when it is non-null, at most five minutes old, and has an accuracy from 0 to
 * 200 metres inclusive. A rejection for age or for accuracy logs an InvalidLocationEvent to Jumbo,
 * tagged "time" or "accuracy" and carrying the offending value. isRecent is also used by the
 * accuracy selector.
 */
package com.zomato.library.locations.gps.validators

import android.location.Location
import android.os.Build
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.android.locationkit.fetcher.gps.LocationValidator
import com.zomato.android.locationkit.utils.LocationService

class ZomatoGPSLocationValidator : LocationValidator {
    override fun isValidLocation(location: Location?): Boolean {
        if (location == null) {
            return false
        }
        return location.run {
            // isRecent logs its own event, so a stale fix is logged once and never reaches the
            // accuracy check.
            if (!isRecent(time)) {
                return@run false
            }
            val goodAccuracy = 200
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // queried on Android 12+; the result does not affect validation
                LocationService.isFineLocationGranted
            }
            // For example, accuracy 150 passes, 250 fails and is logged, and a negative value also
            // fails.
            val result = accuracy >= 0 && accuracy <= goodAccuracy
            if (!result) {
                val tableBuilder = JumboTables.JumboEventBuilder()
                tableBuilder.eventName = "InvalidLocationEvent"
                tableBuilder.firstValue = accuracyTag
                tableBuilder.secondValue = accuracy.toString()
                Jumbo.logEvent(tableBuilder.build())
            }
            result
        }
    }

    companion object {
        const val accuracyTag = "accuracy"
        private const val timeTag = "time"

        fun isRecent(timeInMilliSec : Long): Boolean {
            val timeDiff = System.currentTimeMillis() - timeInMilliSec
            // A fix taken 301000 ms ago exceeds the 300000 ms limit and is rejected, while exactly
            // 300000 ms still counts as recent. A timestamp in the future gives a negative
            // difference and passes.
            if(timeDiff > 5 * 60 * 1000) { //5 mins
                val tableBuilder = JumboTables.JumboEventBuilder()
                tableBuilder.eventName = "InvalidLocationEvent"
                tableBuilder.firstValue = timeTag
                tableBuilder.secondValue = timeDiff.toString()
                Jumbo.logEvent(tableBuilder.build())
                return false
            } else return true
        }
    }
}
