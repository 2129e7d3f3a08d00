/*
 * Checks that RecyclerPrefetchHelper.dispatchVisibleRange reports a range built from a laid-out
 * list's visible rows. Also checks that ViewTouchListener puts back a default item animator on a
 * touch without consuming it. Rows gives 20 rows of 100 px in a 250 px tall list, so a few rows
 * show at once. The expected range comes from the layout manager's own first and last visible
 * positions.
 */
package com.zomato.dining.home

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DiningHomeListTest {

    /**
     * Twenty fixed 100×100 rows with nothing to bind, so layout depends only on sizes.
     */
    private class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        override fun getItemCount() = 20
    }

    @Test
    fun thePrefetchRangeIsTheVisibleRowsWidenedByTwoEachSide() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = ZTouchInterceptRecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = Rows()
        }
        var range: Pair<Int, Int>? = null
        // Before the list is attached and laid out, the callback is expected not to run, so range
        // stays null.
        RecyclerPrefetchHelper.dispatchVisibleRange(list) { start, end -> range = Pair(start, end) }
        assertNull(range) // not attached yet

        // The list gets a 100×250 viewport, and idling runs the layout pass.
        activity.setContentView(list, ViewGroup.LayoutParams(100, 250))
        shadowOf(Looper.getMainLooper()).idle()
        // Scrolling needs another idle before the visible positions settle.
        list.scrollToPosition(10)
        shadowOf(Looper.getMainLooper()).idle()
        val first = (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val last = (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        RecyclerPrefetchHelper.dispatchVisibleRange(list) { start, end -> range = Pair(start, end) }

        // first > 2 keeps first − 2 above zero, so the expected start is not clamped at the top of
        // the list.
        assertTrue(first > 2)
        // The start is first − 2 and the end is last + 3. For example, visible rows 10 to 12 give
        // (8, 15).
        assertEquals(Pair(first - 2, last + 3), range)
    }

    @Test
    fun theFirstTouchOnTheListPutsBackTheDefaultAnimatorAndPassesTheTouchOn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The animator starts as null, so a DefaultItemAnimator afterwards can only have come from
        // the listener.
        val list = RecyclerView(activity).apply { itemAnimator = null }
        val now = SystemClock.uptimeMillis()

        // A single ACTION_DOWN at (1, 1) stands in for the first touch.
        val consumed = ViewTouchListener(list, 0).onTouch(list, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))

        // false means the touch is not consumed and goes on to the list.
        assertFalse(consumed)
        assertTrue(list.itemAnimator is DefaultItemAnimator)
    }
}
