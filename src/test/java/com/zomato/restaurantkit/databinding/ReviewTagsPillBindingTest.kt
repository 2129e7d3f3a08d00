/*
 * Checks how many pill views the review tag row adds for a tag list. bindPills inflates the
 * layout, gets the binding through the kit's mapper by layout id, attaches a view model holding
 * the data and flushes the binding. The tests count the children of horizontalScrollView.
 */
package com.zomato.restaurantkit.databinding

import android.app.Application
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.library.mediakit.reviews.display.model.TagPill
import com.zomato.restaurantkit.DataBinderMapperImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ReviewTagsPillData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewTagsVM
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The review tag pill row, bound through the kit's mapper as the page's pill renderer binds it. */
@RunWith(RobolectricTestRunner::class)
class ReviewTagsPillBindingTest {

    private fun bindPills(data: ReviewTagsPillData): ReviewTagsPillBinding {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val view = LayoutInflater.from(context).inflate(R.layout.item_restaurant_review_tags_pills, null, false)
        val binding = DataBinderMapperImpl().getDataBinder(null, view, R.layout.item_restaurant_review_tags_pills) as ReviewTagsPillBinding
        // The view model is built with null and gets the data through setItem before the flush.
        binding.setVm(ReviewTagsVM(null).apply { setItem(data) })
        binding.executePendingBindings()
        return binding
    }

    /**
     * Builds count pills whose texts run tag 0, tag 1 and so on.
     */
    private fun tags(count: Int) = List(count) { TagPill().apply { text = "tag $it" } }

    @Test
    fun aCollapsedRowShowsItsPillLimitThenOneMorePillForTheRest() {
        val binding = bindPills(ReviewTagsPillData(tags(7), null, maxPillLimit = 4))

        // With 7 tags and a limit of 4, the collapsed row holds 4 tag pills plus 1 more pill, so 5
        // children.
        assertEquals(5, binding.horizontalScrollView.childCount)
    }

    @Test
    fun anExpandedRowShowsEveryTag() {
        val binding = bindPills(ReviewTagsPillData(tags(7), null, maxPillLimit = 4, isExpanded = true))

        // Expanded, the limit no longer applies: all 7 tags become children and no extra pill is
        // added.
        assertEquals(7, binding.horizontalScrollView.childCount)
    }
}
