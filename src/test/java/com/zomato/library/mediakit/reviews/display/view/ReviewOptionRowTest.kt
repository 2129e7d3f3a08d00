/*
 * Inflates the review button row through its data binding and binds an option view model that
 * wraps recording callbacks. It then clicks each of the row's three views in turn. The recorded
 * list shows which callback each view triggers, in click order.
 */
package com.zomato.library.mediakit.reviews.display.view

import android.app.Application
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.databinding.ReviewButtonRowBinding
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewOptionViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The review option sheet's row: each of its three views tells the sheet's callbacks its action. */
@RunWith(RobolectricTestRunner::class)
class ReviewOptionRowTest {
    @Test
    fun eachViewTellsItsAction() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        ResourceUtils.context = context
        val taps = mutableListOf<String>()
        // Inflated with no parent, so the row stands alone and no activity is needed.
        val binding = ReviewButtonRowBinding.inflate(LayoutInflater.from(context), null, false)
        binding.setViewModel(ReviewOptionViewModel(object : ReviewActionCallbacks {
            override fun onReportClick() { taps.add("report") }
            override fun onEditClick() { taps.add("edit") }
            override fun onDeleteClick() { taps.add("delete") }
        }))
        // Data binding applies variables on its next frame; this applies them now, so the click
        // listeners exist before the clicks.
        binding.executePendingBindings()

        binding.actionButton.performClick()
        binding.leftContainer.performClick()
        binding.rightContainer.performClick()
        // The order follows the clicks: the action button reports, the left container edits and
        // the right container deletes.
        assertEquals(listOf("report", "edit", "delete"), taps)
    }
}
