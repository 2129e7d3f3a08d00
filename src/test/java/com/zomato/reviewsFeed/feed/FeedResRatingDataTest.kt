/*
 * Parses feed ratings with the Gson instance from MxDiningHelper, so any adapters registered on
 * that instance take part. The type field picks which keyed object is read. A Balloon rating is
 * read into ratingData, while a stars rating keeps its type and leaves ratingData null.
 */
package com.zomato.reviewsFeed.feed

import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.reviewsFeed.feed.snippets.models.FeedResRatingData
import com.zomato.ui.atomiclib.data.RatingData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A feed rating as its deserializer reads it: a balloon carries its rating, another kind only its type. */
@RunWith(RobolectricTestRunner::class)
class FeedResRatingDataTest {
    private fun parse(json: String) = MxDiningHelper.getGson().fromJson(json, FeedResRatingData::class.java)

    @Test
    fun aBalloonCarriesItsRatingAndAnotherKindOnlyItsType() {
        val balloon = parse("""{"type": "Balloon", "Balloon": {"value": 4.5, "title": {"text": "4.5"}}}""")
        assertEquals("Balloon", balloon.type)
        // A delta of 0.0 asks for an exact match, which works because 4.5 is exactly representable
        // as a double.
        assertEquals(4.5, (balloon.ratingData as RatingData).value!!, 0.0)
        val stars = parse("""{"type": "stars", "stars": {"value": 3}}""")
        assertEquals("stars", stars.type)
        assertNull(stars.ratingData)
    }
}
