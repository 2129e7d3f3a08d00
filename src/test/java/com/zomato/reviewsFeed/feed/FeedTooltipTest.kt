/*
 * Shows a tooltip anchored to the activity's content view, then closes it through the dismiss
 * listener used by the close icon. The tooltip sits in a Ref.ObjectRef, the box Kotlin uses for
 * captured mutable variables, because the listener takes that box rather than the tooltip itself.
 */
package com.zomato.reviewsFeed.feed

import android.app.Activity
import android.widget.FrameLayout
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import com.zomato.reviewsFeed.feed.snippets.utils.TooltipDismissListener
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The feed's tooltip: shown by its anchor, and its close icon's listener closes it. */
@RunWith(RobolectricTestRunner::class)
class FeedTooltipTest {
    @Test
    fun closeIconClosesTheShownTooltip() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val anchor = FrameLayout(activity)
        // Making the anchor the content view attaches it to the activity's window before show() is
        // called.
        activity.setContentView(anchor)
        val tooltipRef = Ref.ObjectRef<NitroTooltip?>()
        tooltipRef.element = NitroTooltip.Builder(activity).apply {
            anchorView = anchor
            contentView(R.layout.layout_feed_tooltip)
        }.build()

        tooltipRef.element?.show()
        assertTrue(tooltipRef.element!!.isShowing)

        // A null view is passed; the listener works from the boxed tooltip.
        TooltipDismissListener(tooltipRef).onClick(null)
        assertFalse(tooltipRef.element!!.isShowing)
    }
}
