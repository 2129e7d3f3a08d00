/*
 * Shows DiningFilterFragment as a sheet over a Robolectric activity, using a FilterConfig stub
 * that carries a FilterDialogObject. The test then inspects the sheet's adapter, filter manager
 * and views. setUp creates a themed activity and sets ResourceUtils.context and
 * AtomicLibHost.application before any sheet is shown. One test covers a checkbox container and
 * the Apply button's state; the other covers a slider container revealing the range bar.
 */
package com.zomato.dining.search.filters

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.filters.data.FilterObject.FilterContainer
import com.zomato.android.zcommons.filters.data.FilterObject.FilterItem
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.renderers.FilterCheckBoxItemRenderer
import com.zomato.android.zcommons.filters.utils.FilterConfig
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The dining filter sheet lists its container's items; "remove_filter" unapplies them and turns Apply on. */
@RunWith(RobolectricTestRunner::class)
class DiningFilterFragmentTest {

    /**
     * A new activity is built before each test, so sheets from one test never share a fragment
     * manager with another.
     */
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        ResourceUtils.context = activity.applicationContext
        AtomicLibHost.application = activity.application
    }

    /**
     * Only the dialog object varies between tests. There is no filter info, the sheet height is
     * fixed, tracking is off, and both callbacks do nothing, so applying or clearing has no effect
     * outside the sheet.
     */
    private class Config(override var filterDialogObject: SearchData.FilterDialogObject?) : FilterConfig {
        override val filterInfo: SearchData.FilterInfo? = null
        override val dialogFixedMaxHeight: Int = 80
        override fun shouldFixSheetHeight() = true
        override fun shouldTrackFilterModel() = false
        override fun onFiltersAppliedFromDialog(appliedKeys: Set<String>, removedKeys: Set<String>, modalMap: Map<String, TextData>) {}
        override fun onFilterDialogClearAllClicked(list: List<FilterItem>) {}
    }

    @Test
    fun removeFilterUnappliesTheContainersItemsAndEnablesApply() {
        // One checkbox container with two items; only "rating_4" starts applied.
        val dialog = SearchData.FilterDialogObject(
            filterContainerList = listOf(
                FilterContainer(
                    modelID = "more", filterType = "checkbox",
                    filterItemList = listOf(FilterItem(key = "rating_4", isApplied = true), FilterItem(key = "pure_veg"))
                )
            )
        )
        val sheet = DiningFilterFragment()
        // The config is set before showNow, because the rows are expected to be in the adapter as
        // soon as the sheet is shown.
        sheet.filterConfig = Config(dialog)
        // showNow commits the transaction at once, so the sheet's view and adapter exist on the
        // next line.
        sheet.showNow(activity.supportFragmentManager, "filters")

        // The rows appear in the same order as the container's item list.
        val rows = sheet.paramDataAdapter.items.filterIsInstance<FilterCheckBoxItemRenderer.Data>()
        assertEquals(listOf("rating_4", "pure_veg"), rows.map { it.paramData?.key })
        val apply = sheet.requireView().findViewById<View>(R.id.filterDialogApplyButton)
        // Apply starts disabled even though one item is already applied.
        assertFalse(apply.isEnabled)

        sheet.onActionItemClicked(ActionItemData(actionType = "remove_filter"), false)

        // rows was collected before the click. This checks that the existing row objects now show
        // the items as unapplied, not that new rows were added.
        assertFalse(rows.any { it.paramData?.isApplied == true })
        // The !! expects a filter manager to exist once the sheet is shown.
        assertTrue(sheet.filterManager!!.getAppliedKeys().isEmpty())
        assertTrue(apply.isEnabled)
    }

    @Test
    fun aSliderContainerShowsItsRangeBar() {
        // Three steps keyed "0", "1000" and "2000", with the slider range running from the first
        // key to the last.
        val steps = listOf("0", "1000", "2000").map { FilterItem(key = it) }
        val dialog = SearchData.FilterDialogObject(
            filterContainerList = listOf(FilterContainer(modelID = "cft", filterType = "slider", filterItemList = steps, sliderStartRange = 0, sliderEndRange = 2000))
        )
        val sheet = DiningFilterFragment()
        sheet.filterConfig = Config(dialog)
        sheet.showNow(activity.supportFragmentManager, "filters")
        // The main looper is idled before checking visibility, so work posted by the sheet runs
        // first.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(R.id.rangeBarLayout).visibility)
    }
}
