/*
 * Checks the aero bar views under Robolectric. A V2 item view wrapper routes taps on the whole bar
 * and on its right action icon to the bar's click listener, and the multi-card view shows one card
 * per bar and toggles its expansion. Both tests share a Material-themed context and a listener
 * that records each click as text in clicked.
 */
package com.zomato.android.zcommons.aerobar

import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AeroBarViewsTest {

    /**
     * A Material Components theme is applied because Material widgets need one to inflate; the
     * also block sets the global application and resource context while the test instance is
     * built, before any view exists.
     */
    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(), com.google.android.material.R.style.Theme_MaterialComponents_Light
    ).also {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        ResourceUtils.context = it
    }
    private val clicked = mutableListOf<String>()
    /**
     * Only the two click callbacks record anything; the interface requires the rest, which do
     * nothing.
     */
    private val listener = object : AeroBarClickListener {
        override fun onAeroBarClicked(aeroBarData: AeroBarData) { clicked.add("bar " + aeroBarData.id) }
        override fun onAeroBarActionClicked(aeroBarData: AeroBarData) { clicked.add("action " + aeroBarData.id) }
        override fun onAeroBarDismissed(aeroBarData: AeroBarData) {}
        override fun onAeroBarSwiped(aeroBarData: AeroBarData) {}
        override fun onAeroBarShown() {}
        override fun onAeroBarHidden() {}
        override fun onAeroBarsUpdated() {}
    }

    private fun bar(id: String) = AeroBarData(2).apply {
        this.id = id
        // resID is built from the id, so bar("1") gets "101".
        resID = "10$id"
        title = "Cart $id"
        rightActionText = "x"
        showRightIconAction = true
        aeroBarClickListener = listener
    }

    @Test
    fun aTappedBarTellsItsListenerUnlessItIsNotTappable() {
        val wrapper = V2AeroBarItemViewWrapper(context)
        val tile = bar("1")
        wrapper.bind(tile)
        // The first bind leaves the whole bar tappable, so both the bar and its action icon
        // report.
        wrapper.itemView!!.performClick()
        wrapper.itemView!!.rightActionIcon.performClick()
        assertEquals(listOf("bar 1", "action 1"), clicked)

        // After a rebind with the whole bar not tappable, a tap on the bar must add nothing and
        // leave the count at 2.
        tile.isCompleteAeroBarTappable = false
        wrapper.bind(tile)
        wrapper.itemView!!.performClick()
        assertEquals(2, clicked.size)
    }

    @Test
    fun theMultiCardBarShowsACardPerBarAndExpandsOnATap() {
        val view = MultiCardAeroBarView(context, callback = null)
        // Two bars give a visible second card and a hidden third, with the second card scaled to
        // 0.95.
        view.setData(MultiCardAeroBarData(items = listOf(bar("1"), bar("2")), isExpanded = false, currentAeroBarItemHeight = 100, currentAeroBarItemWidth = 300))

        assertEquals(View.VISIBLE, view.secondCard!!.visibility)
        assertEquals(View.GONE, view.thirdCard!!.visibility)
        assertEquals(View.VISIBLE, view.expandCollapseIcon!!.visibility)
        assertEquals(0.95f, view.secondCard!!.scaleX)

        view.expandCollapseIcon!!.performClick()
        assertTrue(view.data!!.isExpanded!!)
        assertTrue(view.isAnimating)
        // A tap starts an animation, and a toggle called while isAnimating is true is expected to
        // be ignored, so isExpanded stays true.
        view.toggleExpanded()
        assertTrue(view.data!!.isExpanded!!)
    }
}
