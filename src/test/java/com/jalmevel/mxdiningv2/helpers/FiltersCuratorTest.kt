/*
 * Checks that FiltersCurator turns filter JSON, parsed by Gson into SearchData.FilterInfo, into a
 * rail. Hidden filters are dropped, the others keep their order, and the sheet's leading and
 * trailing button states are carried over. A null input must give an empty rail.
 */
package com.jalmevel.mxdiningv2.helpers

import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FiltersCuratorTest {

    @Test
    fun theRailShowsTheFiltersThatAreNotHiddenBetweenTheSheetsButtons() {
        // AtomicLibHost gets the application before any pill is built.
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val info = Gson().fromJson(
            """{"rail_filters": [{"key": "veg", "text": {"text": "Veg"}},
                                 {"key": "internal", "is_hidden": true},
                                 {"key": "rating", "is_applied": true, "text": {"text": "4+"}}],
                "filter_dialog": {"leading_filter_button_state": {"text": {"text": "Filters"}},
                                  "trailing_filter_button_state": {"text": {"text": "Sort"}}}}""",
            SearchData.FilterInfo::class.java
        )

        val rail = FiltersCurator.curateFilters(info)

        val keys = rail.horizontalListItems.map { ((it as PillRenderer.PillData).data as FilterObject.FilterItem).key }
        // "internal" has is_hidden true, so only veg and rating remain, in input order; is_applied
        // on rating does not drop it.
        assertEquals(listOf("veg", "rating"), keys)
        assertEquals("Filters", rail.leadFilterButtonState?.textData?.text)
        assertEquals("Sort", rail.trailFilterButtonState?.textData?.text)
        // A null info must give an empty list rather than throw.
        assertTrue(FiltersCurator.curateFilters(null).horizontalListItems.isEmpty())
    }
}
