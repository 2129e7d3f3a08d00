/*
 * Checks the two location-fix pickers on a pair of fixes: one older but tight, one newer but
 * loose.
 */
package com.zomato.library.locations

import android.location.Location
import com.zomato.library.locations.gps.validators.TimeBasedLocationValidator
import com.zomato.library.locations.observers.AcceptableLocationPicker
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationFixPickersTest {

    /**
     * A "gps" fix with only its time and accuracy set; a smaller accuracy means a tighter fix.
     */
    private fun fix(time: Long, accuracy: Float) = Location("gps").apply {
        this.time = time
        this.accuracy = accuracy
    }

    @Test
    fun theNewestOrTheMostAccurateFixIsPicked() {
        val old = fix(1_000, 5f)
        val recent = fix(2_000, 40f)
        val fixes = arrayListOf(old, recent)

        // TimeBasedLocationValidator goes by time, so the 2000 fix wins despite its 40 accuracy.
        assertSame(recent, TimeBasedLocationValidator().getAcceptableLocation(fixes))
        // AcceptableLocationPicker goes by accuracy, so the 5 fix wins even though it is older; an
        // empty list gives null.
        assertSame(old, AcceptableLocationPicker().getAcceptableLocation(fixes))
        assertNull(AcceptableLocationPicker().getAcceptableLocation(arrayListOf()))
    }
}
