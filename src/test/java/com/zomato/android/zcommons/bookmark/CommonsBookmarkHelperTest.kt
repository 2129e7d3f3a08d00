/*
 * Checks CommonsBookmarkHelper.applyBookmarkToggle on a list row that exposes a bookmark toggle
 * button. A bookmark for the matching id selects the toggle and stores the server's bookmark id,
 * an unbookmark clears that id, and a toggle for another id returns false.
 */
package com.zomato.android.zcommons.bookmark

import com.zomato.android.zcommons.bookmark.data.BookmarkResponseData
import com.zomato.ui.atomiclib.data.togglebutton.ToggleButtonData2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.BookmarkConfig
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.RightToggleButtonHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CommonsBookmarkHelperTest {

    /**
     * Row is the smallest list item that lets the helper reach the toggle, being both
     * UniversalRvData and RightToggleButtonHolder.
     */
    private class Row(val toggle: ToggleButtonData) : UniversalRvData, RightToggleButtonHolder {
        override fun getRightToggleButton(): ToggleButtonData = toggle
    }

    @Test
    fun aBookmarkKeepsTheServersIdAndAnUnbookmarkClearsIt() {
        val toggle = ToggleButtonData(toggleType = "bookmark", bookmarkConfig = BookmarkConfig()).apply { id = "res_7" }
        val row = Row(toggle)

        assertTrue(CommonsBookmarkHelper.applyBookmarkToggle(row, ToggleButtonData2(true, "res_7", BookmarkResponseData("bm_1", "res_7"))))
        assertTrue(toggle.isSelected)
        assertEquals("bm_1", toggle.bookmarkConfig?.bookmarkId)

        assertTrue(CommonsBookmarkHelper.applyBookmarkToggle(row, ToggleButtonData2(false, "res_7")))
        assertNull(toggle.bookmarkConfig?.bookmarkId)
        // res_8 differs from the toggle's id res_7, so no row matches and the helper returns
        // false.
        assertFalse(CommonsBookmarkHelper.applyBookmarkToggle(row, ToggleButtonData2(true, "res_8")))
    }
}
