/*
 * Checks that the draft time formatter turns a past moment, given in epoch seconds, into a coarse
 * age label. The cases run from seconds to over a year. Each input is the current time minus an
 * age, so the labels depend only on those ages.
 */
package com.zomato.library.mediakit

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zomato.commons.helpers.ResourceUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A review draft's "friendly" time, as the review writer stamps it. */
@RunWith(RobolectricTestRunner::class)
class DraftTimeTest {
    @Before
    fun setUp() {
        ResourceUtils.context = ApplicationProvider.getApplicationContext<Application>()
    }

    @Test
    fun timeAgoBucketsTheAgeOfADraft() {
        // The current time in whole seconds, the unit timeAgo takes.
        val now = System.currentTimeMillis() / 1000
        // 5 s and 150 s (two and a half minutes) fall in the first two buckets, and 150 s rounds
        // down to "2 minutes".
        assertEquals("just now", MediaKitCommonLib.timeAgo(now - 5))
        assertEquals("2 minutes ago", MediaKitCommonLib.timeAgo(now - 150))
        // 30 h is 108,000 s, and 15 days is 1,296,000 s, which reads as two whole weeks.
        assertEquals("yesterday", MediaKitCommonLib.timeAgo(now - 30 * 3600))
        assertEquals("2 weeks ago", MediaKitCommonLib.timeAgo(now - 15 * 86400))
        // 95 days gives "3 months", and 400 days is past a year, giving the singular "a year ago".
        assertEquals("3 months ago", MediaKitCommonLib.timeAgo(now - 95 * 86400))
        assertEquals("a year ago", MediaKitCommonLib.timeAgo(now - 400 * 86400))
    }
}
