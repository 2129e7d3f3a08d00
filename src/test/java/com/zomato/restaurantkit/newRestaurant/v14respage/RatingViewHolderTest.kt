/*
 * Checks RatingViewHolder.applyRatingStyle, which styles the rating data in place according to
 * both the type string and the data's class. The test runs on the plain JVM, without Robolectric.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage

import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.RatingViewHolder
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The restaurant page's rating row styles a tag rating small and underlines a star rating. */
class RatingViewHolderTest {

    @Test
    fun aTagRatingIsMadeSmallAndAStarRatingUnderlinedButNotTheOtherWayRound() {
        val tag = TagData()
        val stars = RatingData()
        RatingViewHolder.applyRatingStyle(RatingSnippetItemData("tag", tag))
        RatingViewHolder.applyRatingStyle(RatingSnippetItemData("stars", stars))
        assertEquals("small", tag.tagSize)
        assertEquals(true, stars.shouldUnderline)

        val untouched = TagData()
        // Tag data with the stars type keeps its null size, so the type alone doesn't bring the
        // tag style.
        RatingViewHolder.applyRatingStyle(RatingSnippetItemData("stars", untouched))
        assertNull(untouched.tagSize)
    }
}
