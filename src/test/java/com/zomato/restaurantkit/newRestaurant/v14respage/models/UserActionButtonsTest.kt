/*
 * Checks that Gson reads each action button's data as the class its type names. A bookmark and a
 * vote get their own data classes, a HIDE button keeps its type but has no data, and an entry
 * without a type is read as null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The restaurant page's action bar as the server sends it: each button's data read by its type. */
@RunWith(RobolectricTestRunner::class)
class UserActionButtonsTest {
    @Test
    fun eachButtonGetsTheDataOfItsType() {
        val json = """{"data": [
            {"type": "BOOKMARK", "data": {"bookmarked": true, "count": 12, "is_enabled": 1}},
            {"type": "VOTE", "data": {"is_selected": 0, "code": "&#xe900;"}},
            {"type": "HIDE", "data": {"code": "x"}},
            {"data": {"code": "y"}}
        ]}"""
        val buttons = Gson().fromJson(json, UserActionButtonDataWrapper::class.java).userActions!!
        val bookmark = buttons[0].data as BookmarkUserActionButtonData
        assertTrue(bookmark.bookmarked == true)
        assertEquals(12, bookmark.count)
        // is_enabled and is_selected are read as the numbers 1 and 0, not as booleans.
        assertEquals(1, bookmark.isEnabled)
        assertEquals(0, (buttons[1].data as VoteActionButtonData).isSelected)
        assertEquals("HIDE", buttons[2].type)
        assertNull(buttons[2].data)
        // The untyped entry still takes its place in the list, as null.
        assertNull(buttons[3])
    }
}
