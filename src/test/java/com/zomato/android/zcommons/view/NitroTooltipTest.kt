/*
 * Builds a NitroTooltip on a plain activity, shows it and clicks its own view, recording the show
 * and dismiss listener calls in order.
 */
package com.zomato.android.zcommons.view

import android.app.Activity
import android.widget.FrameLayout
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import com.zomato.android.zcommons.view.nitro.nitroTooltip.TooltipArrowDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The scratch card's tooltip options: a tap inside closes it, and its listeners hear of both ends. */
@RunWith(RobolectricTestRunner::class)
class NitroTooltipTest {
    @Test
    fun tapInsideClosesAndTellsTheListeners() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val anchor = FrameLayout(activity)
        // The anchor is the activity's content view, so it is attached to a window when the
        // tooltip is shown.
        activity.setContentView(anchor)
        val events = ArrayList<String>()
        val tooltip = NitroTooltip.Builder(activity).apply {
            anchorView = anchor
            gravity = 48
            // With this set, a click on the tooltip's own view dismisses it.
            dismissOnInsideTouch = true
            arrowDrawable = TooltipArrowDrawable(0xffffffff.toInt(), 3)
            onShowListener = NitroTooltip.OnShowListener { events.add("shown") }
            onDismissListener = NitroTooltip.OnDismissListener { events.add("dismissed") }
            contentView(R.layout.layout_feed_tooltip)
        }.build()

        tooltip.show()
        tooltip.view.performClick()

        assertFalse(tooltip.isShowing)
        // Each listener fired once, the show before the dismiss.
        assertEquals(listOf("shown", "dismissed"), events)
    }
}
