/*
 * Covers the filter state flow and the vertical range bar. FilterStateManager is built over a
 * dialog with one checkbox container, more, which holds rating_4 (applied) and pure_veg. The tests
 * check the applied count, the pending changes and what commitChanges hands to onApply.
 * FilterDataCuratorViewModel gets the same items as rail filters and must put the applied keys
 * into the post body under filterListKey. The range bar tests lay out a 424 px tall bar with five
 * pitstops and send raw touch events to see which thumb moves and where it snaps.
 */
package com.zomato.android.zcommons.filters

import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import com.zomato.android.zcommons.filters.data.FilterObject.FilterContainer
import com.zomato.android.zcommons.filters.data.FilterObject.FilterItem
import com.zomato.android.zcommons.filters.data.SearchData.FilterDialogObject
import com.zomato.android.zcommons.filters.data.SearchData.FilterInfo
import com.zomato.android.zcommons.filters.interfaces.FilterStateManager
import com.zomato.android.zcommons.filters.viewmodels.FilterDataCuratorViewModel
import com.zomato.android.zcommons.rangebar.ZVerticalRangeBar
import com.zomato.ui.atomiclib.data.text.TextData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FiltersTest {

    /**
     * These items are mutable and shared by the dialog; clearAll changes rating's isApplied, so
     * the tests rely on JUnit creating a new instance for each test method.
     */
    private val rating = FilterItem(key = "rating_4", isApplied = true)
    private val pureVeg = FilterItem(key = "pure_veg")
    private val dialog = FilterDialogObject(
        filterContainerList = listOf(
            FilterContainer(modelID = "more", filterType = "checkbox", filterItemList = listOf(rating, pureVeg))
        )
    )

    @Test
    fun checkingAndUncheckingItemsInTheDialogReportsTheNewAndRemovedKeys() {
        var applied: Set<String>? = null
        var removed: Set<String>? = null
        val manager = FilterStateManager(dialog, object : FilterStateManager.FilterStateListener {
            override fun onFilterStateChanged() {}
            override fun onItemRequested(item: FilterItem) {}
            // Copies are taken so that the sets asserted later are not the manager's own objects.
            override fun onApply(appliedKeys: HashSet<String>, initialKeys: HashSet<String>, textDataMap: HashMap<String, TextData>) {
                applied = HashSet(appliedKeys)
                removed = HashSet(initialKeys)
            }
        })
        // Only rating_4 starts applied, so the container more counts 1.
        assertEquals(1, manager.getAppliedCount("more"))

        manager.onItemCheckedChanged(pureVeg, true)
        manager.onItemCheckedChanged(rating, false)
        assertTrue(manager.hasChanges())
        assertEquals(listOf("pure_veg"), manager.getAppliedItems("more")?.map { it.key })

        // After pure_veg is checked and rating_4 is unchecked, onApply is expected to get pure_veg
        // as applied and rating_4 as the initially applied key.
        manager.commitChanges()
        assertEquals(setOf("pure_veg"), applied)
        assertEquals(setOf("rating_4"), removed)
    }

    @Test
    fun appliedFiltersGoIntoTheSearchRequestBodyUnderTheListKey() {
        val viewModel = FilterDataCuratorViewModel()
        viewModel.setFilterInfo(FilterInfo(railFilters = listOf(rating, pureVeg), filterDialogObject = dialog, filterListKey = "filters"))
        // Of the rail filters only rating_4 is applied, so the body's filters entry holds that key
        // alone and the count LiveData is 1.
        assertEquals(setOf("rating_4"), viewModel.getPostBodyMap()["filters"])
        assertEquals(1, viewModel.currentAppliedFiltersCountLD.value)

        // Adding and removing keys changes the post body straight away, with no commit step.
        viewModel.addFilterKey("pure_veg")
        viewModel.removeFilterKey("rating_4")
        assertEquals(setOf("pure_veg"), viewModel.getPostBodyMap()["filters"])
        assertFalse(viewModel.currentlyAppliedFilters.contains("rating_4"))
    }

    @Test
    fun clearAllUnappliesEveryItemAndCountsAsAChange() {
        val manager = FilterStateManager(dialog, object : FilterStateManager.FilterStateListener {
            override fun onFilterStateChanged() {}
            override fun onItemRequested(item: FilterItem) {}
        })
        // clearAll unapplies rating_4, which differs from the starting state, so hasChanges is
        // expected to be true.
        manager.clearAll()
        assertFalse(rating.isApplied)
        assertTrue(manager.getAppliedKeys().isEmpty())
        assertEquals(0, manager.getAppliedCount("more"))
        assertTrue(manager.hasChanges())
    }

    @Test
    fun draggingTheEndThumbOfTheRangeBarMovesItToTheNearestPitstop() {
        val bar = ZVerticalRangeBar(ApplicationProvider.getApplicationContext())
        bar.setPitstopCount(5)
        // Selecting 1 to 5 puts the start thumb on the first pitstop and the end thumb on the
        // last.
        bar.setSelectedRange(1, 5)
        // Layout sets the height the pitstops are spread over: (424 - 24) / 4 = 100 px apart, from
        // y 12 to y 412.
        bar.layout(0, 0, 100, 424)
        val ends = ArrayList<Int>()
        bar.setRangeListener(object : ZVerticalRangeBar.RangeChangeListener {
            override fun onRangeStartChanged(startValue: Int) {}
            override fun onRangeEndChanged(endValue: Int) { ends.add(endValue) }
        })
        // With a 24 px thumb the pitstops stand 100 px apart from y 12: pitstop 3 is at y 212.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12f, 400f, 0))
        // The down at y 400 is nearest pitstop 5, so it takes the end thumb; the up at y 210 is 2
        // px from pitstop 3 at y 212 and 98 px from pitstop 2, so the end snaps to 3.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 12f, 210f, 0))
        assertEquals(listOf(3), ends)
        assertEquals(1, bar.realStartValue)
        assertEquals(3, bar.realEndValue)
    }

    @Test
    fun aFixedStartThumbStaysAndTheSettledListenerHearsTheDragEnd() {
        val bar = ZVerticalRangeBar(ApplicationProvider.getApplicationContext())
        bar.setPitstopCount(5)
        bar.setStartValue(2)
        bar.setEndValue(4)
        // With the start thumb fixed, a touch anywhere can only move the end thumb.
        bar.fixThumbLeftPosition()
        bar.layout(0, 0, 100, 424)
        val settled = ArrayList<Pair<Int, Int>>()
        // Only the left and right values are kept; the other arguments are ignored.
        bar.setOnChangeSettledListener { _, _, left, right, _, _ -> settled.add(left to right) }
        // A touch at the start thumb (pitstop 2, y 112) takes the end thumb, as the start is fixed.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12f, 112f, 0))
        // y 412 is pitstop 5, so the drag settles as 2 to 5 with the start unchanged.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 12f, 412f, 0))
        assertEquals(listOf(2 to 5), settled)
    }
}
