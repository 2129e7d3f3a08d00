/*
 * Checks the click listener on a review search tag chip. The chip is built for a tag already
 * chosen (the true first argument), and a tap must call onTagRemoved with that same tag view
 * model, never onTagAdded. ResourceUtils.context is set before the tag view model is created.
 */
package com.zomato.reviewsFeed.feedback

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag
import com.zomato.reviewsFeed.review.display.viewmodel.SearchTagViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The review search's tag chips: a tap on a chosen tag's chip takes that tag out of the search. */
@RunWith(RobolectricTestRunner::class)
class FeedbackClickListenerTest {

    @Test
    fun aChosenTagsChipTellsItsListenerToRemoveThatTag() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ResourceUtils.context = app
        val removed = mutableListOf<SearchTagViewModel>()
        val tag = SearchTagViewModel(true, SearchableTag(), object : SearchTagViewModel.TagSelectionListener {
            override fun onTagRemoved(tag: SearchTagViewModel) { removed += tag }
            override fun onTagAdded(tag: SearchTagViewModel) {}
        })

        // The clicked view is a fresh bare View.
        FeedbackClickListener(tag, 2).onClick(View(app))

        // Exactly one removal, of the same view model instance the listener was built with.
        assertEquals(listOf(tag), removed)
    }
}
