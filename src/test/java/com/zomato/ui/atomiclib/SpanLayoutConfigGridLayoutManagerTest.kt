/*
 * Checks that SpanLayoutConfigGridLayoutManager sizes each item from its SpanLayoutConfig. It must
 * find the item through each of the four provider interfaces it accepts, each of which names its
 * lookup method differently. Items that carry no config must take the whole row.
 */
package com.zomato.ui.atomiclib

import androidx.test.core.app.ApplicationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpanLayoutConfigGridLayoutManagerTest {

    /**
     * The sections value is how many equal parts of the row the cell asks for.
     */
    private class Cell(sections: Int) : SpanLayoutProvider {
        override var spanLayoutConfig: SpanLayoutConfig? = SpanLayoutConfig(sections)
    }

    /**
     * The middle item is not a SpanLayoutProvider, so the manager has no config to read for it.
     */
    private val items = listOf(Cell(3), "a plain row", Cell(2))

    @Test
    fun itemsGivenUnderEachProviderNameTakeTheirShareOfTheRow() {
        // Each provider exposes the same list under a different method name. The loop checks that
        // the manager finds the items through every one of them.
        val providers = listOf(
            object : SpanLayoutConfigGridLayoutManager.ItemProvider {
                override fun getItem(position: Int): Any? = items.getOrNull(position)
            },
            object : SpanLayoutConfigGridLayoutManager.ItemProvider {
                override fun getItemAtPosition(position: Int): Any? = items.getOrNull(position)
            },
            object : SpanLayoutConfigGridLayoutManager.SpanProvider {
                override fun getItemAt(position: Int): Any? = items.getOrNull(position)
            },
            object : SpanLayoutConfigGridLayoutManager.DataProvider {
                override fun getDataAtPosition(position: Int): Any? = items.getOrNull(position)
            },
        )
        for (provider in providers) {
            val manager = SpanLayoutConfigGridLayoutManager(
                ApplicationProvider.getApplicationContext(), spanLayoutConfigProvider = provider
            )
            val lookup = manager.spanSizeLookup
            // The results imply a 12-span row: 3 sections give 12/3 = 4, 2 sections give 6, and
            // the plain row takes all 12.
            assertEquals(listOf(4, 12, 6), (0..2).map { lookup.getSpanSize(it) })
        }
    }
}
