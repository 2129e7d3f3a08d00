/*
 * Checks FeedbackRatingBar: a tap on a star sets the rating and notifies the listener, and a
 * rating assigned in code is clamped to the range 0 to STAR_COUNT.
 */
package com.zomato.ui.atomiclib

import androidx.test.core.app.ApplicationProvider
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBarData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedbackRatingBarTest {

    @Test
    fun tappingAStarRatesAndTellsTheListener() {
        val bar = FeedbackRatingBar(ApplicationProvider.getApplicationContext())
        val heard = ArrayList<Int>()
        bar.setData(FeedbackRatingBarData(rating = 2))
        // The listener is set after setData, so the initial rating of 2 is not reported to it.
        bar.setOnRatingChangeListener { heard.add(it) }

        assertEquals(2, bar.rating)
        // Child index 3 is the fourth star, so the rating becomes 4 (index plus one), and the
        // listener hears 4 exactly once.
        bar.getChildAt(3).performClick()

        assertEquals(4, bar.rating)
        assertEquals(listOf(4), heard)
    }

    @Test
    fun ratingStaysWithinTheStars() {
        val bar = FeedbackRatingBar(ApplicationProvider.getApplicationContext())
        // Values above the star count are clamped to STAR_COUNT, and negative values are clamped
        // to 0.
        bar.rating = 9
        assertEquals(FeedbackRatingBar.STAR_COUNT, bar.rating)
        bar.rating = -1
        assertEquals(0, bar.rating)
    }
}
