/*
 * Checks that DebouncedOnClickListener passes on a tap only when at least its interval has passed,
 * using Robolectric's system clock so time is advanced by hand.
 */
package com.zomato.ui.atomiclib

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DebouncedOnClickListenerTest {

    @Test
    fun aSecondTapWithinTheIntervalIsDropped() {
        var clicks = 0
        val view = View(ApplicationProvider.getApplicationContext())
        view.setOnClickListener(object : DebouncedOnClickListener(300) {
            override fun onDebouncedClick(v: View?) {
                clicks++
            }
        })

        view.performClick()
        // 100 ms is shorter than the 300 ms interval, so the second tap is dropped.
        ShadowSystemClock.advanceBy(Duration.ofMillis(100))
        view.performClick()
        assertEquals(1, clicks)

        // The third tap comes 400 ms after the first and 300 ms after the dropped one, so it is
        // passed on.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300))
        view.performClick()
        assertEquals(2, clicks)
    }
}
