/*
 * Checks the rating histogram's header row, whose binding is made through the kit's mapper from
 * the layout id. The bind helper inflates the layout, gets the binding from the mapper, attaches a
 * view model that holds only a review count and flushes the binding. The tests then read the title
 * view, which shows a given count and is gone when the count is null.
 */
package com.zomato.restaurantkit.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.DataBinderMapperImpl
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingHistogramData
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingHistogramViewModel
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rating histogram's header row, bound through the kit's mapper as the histogram renderer's base binds it. */
@RunWith(RobolectricTestRunner::class)
class ResRatingHistogramBindingTest {

    /**
     * Runs before each test, so the resource and library helpers have a context before bind
     * inflates the layout.
     */
    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        ResourceUtils.context = context
        AtomicLibHost.application = context
    }

    private fun bind(reviewsCount: String?): ResRatingHistogramBinding {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val view = LayoutInflater.from(context).inflate(R.layout.item_res_rating_histogram, null, false)
        // The mapper picks the binding class by layout id, and the cast fails if that id maps to
        // another binding; the first argument is null.
        val binding = DataBinderMapperImpl().getDataBinder(null, view, R.layout.item_res_rating_histogram) as ResRatingHistogramBinding
        // Only the review count is given; the other two fields of the data are null.
        binding.setViewModel(ResRatingHistogramViewModel().apply { setItem(ResRatingHistogramData(null, reviewsCount, null)) })
        // The flush makes the view model's values reach the views before the helper returns the
        // binding.
        binding.executePendingBindings()
        return binding
    }

    @Test
    fun theRowShowsItsReviewCount() {
        val binding = bind("120 reviews")

        assertEquals(View.VISIBLE, binding.titleView.visibility)
        assertEquals("120 reviews", binding.titleView.text.toString())
    }

    @Test
    fun aRowWithoutACountHidesIt() {
        // A null count hides the title as GONE rather than showing empty text.
        assertEquals(View.GONE, bind(null).titleView.visibility)
    }
}
