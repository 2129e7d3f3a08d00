/*
 * Drives ToolbarSeparatorListener with app bar offsets. It checks the separator's alpha and the
 * expanded and collapsed callbacks the listener fires, which depend on whether the results adapter
 * holds any rows.
 */
package com.zomato.ui.lib

import android.app.Activity
import android.os.Looper
import android.view.View
import com.application.zomato.partner.dining.R
import com.google.android.material.appbar.AppBarLayout
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.tab.ToolbarSeparatorListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The home toolbar's separator as its app bar scrolls. */
@RunWith(RobolectricTestRunner::class)
class UiLibToolbarTest {

    /**
     * An empty row type, enough to give the adapter an item.
     */
    private class Row : UniversalRvData

    @Test
    fun theSeparatorShowsFaintlyOnlyWhileTheAppBarIsCollapsedOverResults() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        activity.setTheme(R.style.AppTheme)
        val appBar = AppBarLayout(activity)
        val separator = View(activity).apply { alpha = 0f }
        val results = UniversalAdapter()
        val heard = mutableListOf<String>()
        // The third and fourth arguments are the expanded and collapsed callbacks, and each
        // records its name in heard.
        val listener = ToolbarSeparatorListener(separator, results, { heard.add("expanded") }, { heard.add("collapsed") })

        // With no results the separator stays hidden.
        listener.onOffsetChanged(appBar, -40)
        assertEquals(emptyList<String>(), heard)

        results.setItems(listOf(Row()))
        listener.onOffsetChanged(appBar, 0)
        listener.onOffsetChanged(appBar, -40)
        // The alpha change is animated, so the looper is idled for a second before alpha is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("expanded", "collapsed"), heard)
        // Collapsed over results, the separator ends at 0.1 alpha.
        assertEquals(0.1f, separator.alpha, 0.001f)

        listener.onOffsetChanged(appBar, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Back at offset 0, it fades to 0 and reports expanded again.
        assertEquals(0f, separator.alpha, 0.001f)
        assertEquals("expanded", heard.last())
    }
}
