/*
 * Checks that Gson reads a reviews page section into ResultWrapper, with the data chosen by the
 * section's type and the items inside chosen by their own types. An RH_SCORES section becomes a
 * list in which each RH_SCORE item is wrapped with RHScoreItemData and an unknown item stays null
 * in its place. MULTI_RATING becomes RestaurantMultiRatingData items, and Review becomes a
 * TranslationReview. A no-op communicator is set before each test.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.Gson
import com.library.zomato.commonskit.initializers.Communicator
import com.zomato.android.zcommons.periodictasks.TaskFilter
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMultiRatingData
import com.zomato.zdatakit.restaurantModals.TranslationReview
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reviews page's sections: each one's data read by its type, and its items by theirs. */
@RunWith(RobolectricTestRunner::class)
class ReviewSectionsTest {
    @Before
    fun setUp() {
        // Event calls made during parsing do nothing.
        MeasurementEventKeyProvider.communicator = object : Communicator {
            override fun ensureInitialized() {}
            override fun onLogin() {}
            override fun onLogout() {}
            override fun logEvent(eventName: String?, properties: HashMap<String, Any>?) {}
            override fun getPendingEvents(): ArrayList<out TaskFilter> = ArrayList()
            override fun flushEvents() {}
            override fun clearSession() {}
            override fun stopServices() {}
            override fun startServices() {}
        }
    }

    @Test
    fun scoresAndRatingsAreReadAsTheirItemsAndUnknownItemsAsNull() {
        val scores = Gson().fromJson(
            """{"type": "RH_SCORES", "data": [{"type": "RH_SCORE", "data": {"score": "4.2", "text": "Food"}}, {"type": "OTHER"}]}""",
            ResultWrapper::class.java
        ).data as List<*>
        // The score item is wrapped, so its fields are read through its data.
        val score = scores[0] as ReviewSectionSingleItemData<*>
        assertEquals("4.2", (score.data as RHScoreItemData).score)
        // The OTHER item is read as null but keeps its index, so the list has two entries.
        assertNull(scores[1])

        val ratings = Gson().fromJson("""{"type": "MULTI_RATING", "data": [{}]}""", ResultWrapper::class.java).data as List<*>
        // Even an empty object becomes one RestaurantMultiRatingData.
        assertTrue(ratings.single() is RestaurantMultiRatingData)
    }

    @Test
    fun aReviewSectionIsReadAsAReviewThatKeepsItsTranslationState() {
        val review = Gson().fromJson("""{"type": "Review", "data": {"id": 7}}""", ResultWrapper::class.java).data
        // The section's id, 7, is read into reviewId.
        assertEquals(7, (review as TranslationReview).reviewId)
    }
}
