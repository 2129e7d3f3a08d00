/*
 * Exercises the review photos carousel view model through its pager adapter, its page-change
 * listener and the photo-viewer listener it is built with. Each test gives the view model three
 * clickable photo entities. It then reads the adapter's page count, the previous and next flags,
 * the counter text, or the bundle passed to openPhotoViewer. The fourth CarouselItemData argument
 * decides paging: with true each photo is its own page (3 pages), with false all share one page.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.analytics.DispatchingCarouselSelectionListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.restaurantCarousel.CarouselItemData
import com.zomato.ui.android.restaurantCarousel.CarouselListener
import com.zomato.ui.android.restaurantCarousel.CarouselViewEntity
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The review photos carousel card. */
@RunWith(RobolectricTestRunner::class)
class ReviewPhotosViewModelTest {

    @Test
    fun aTappedPageOpensTheViewerAtItsPositionAndTheArrowsFollowTheSelectedPage() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val opened = ArrayList<Bundle>()
        val vm = ReviewPhotosViewModel(object : CarouselListener {
            override fun openPhotoViewer(bundle: Bundle) { opened.add(bundle) }
        })
        val entities = List(3) { CarouselViewEntity("clickable_photo") }
        // The card starts at index 0 of three pages, so hasPrevious is false and hasNext true.
        vm.setItem(CarouselItemData(entities, 3, 3, true, 0, 7, null, null, null, null, null, null, false, false, null, null, null, null, null))

        val adapter = vm.adapter!!
        assertEquals(3, adapter.count)
        assertFalse(vm.hasPrevious)
        assertTrue(vm.hasNext)
        // instantiateItem builds page 1 in a throwaway container. Clicking that page opens the
        // viewer with Position 1, the page's own index.
        val page = adapter.instantiateItem(FrameLayout(ApplicationProvider.getApplicationContext()), 1) as View
        page.performClick()
        assertEquals(1, opened.single().getInt("Position"))

        // Selecting the last page, index 2 of 0..2, flips the flags: there is now a previous page
        // and no next one.
        vm.getPageChangeListener()!!.onPageSelected(2)
        assertTrue(vm.hasPrevious)
        assertFalse(vm.hasNext)
    }

    @Test
    fun anUngroupedCardsSelectionOpensTheViewerOverAllItsPhotos() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val opened = ArrayList<Bundle>()
        val listener = object : CarouselListener {
            override fun openPhotoViewer(bundle: Bundle) { opened.add(bundle) }
        }
        val vm = ReviewPhotosViewModel(listener)
        val entities = List(3) { CarouselViewEntity("clickable_photo") }
        val item = CarouselItemData(entities, 3, 3, false, 0, 7, null, null, null, null, null, null, false, false, null, null, null, null, null)
        vm.setItem(item)
        // Ungrouped, all three photos sit on a single page.
        assertEquals(1, vm.adapter!!.count)

        // The selection listener gets the item, the count 3, the adapter and the same listener.
        // Selecting index 2 opens the viewer at Position 2, with a PhotosList holding all three
        // photos.
        DispatchingCarouselSelectionListener(item, 3, vm.adapter, listener).onItemSelected(2)
        assertEquals(2, opened.single().getInt("Position"))
        assertEquals(3, (opened.single().getSerializable("PhotosList") as List<*>).size)
    }

    @Test
    fun aCardBoundAtALaterPhotoCountsFromThatPhoto() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        ResourceUtils.context = ApplicationProvider.getApplicationContext()
        val vm = ReviewPhotosViewModel(object : CarouselListener {
            override fun openPhotoViewer(bundle: Bundle) {}
        })
        val entities = List(3) { CarouselViewEntity("clickable_photo") }
        // The fifth argument, 2, starts the card at the last photo. The counter shows that 0-based
        // index plus one, 2 + 1 = 3, over the three photos.
        vm.setItem(CarouselItemData(entities, 3, 3, true, 2, 7, null, null, null, null, null, null, true, false, null, null, null, null, null))

        assertEquals("3 of 3", vm.getGalleryText())
        assertEquals(0, vm.getSwipeDirection())
    }
}
