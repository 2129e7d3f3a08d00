/*
 * Checks two UI pieces under Robolectric. The first is the type-7 radio snippet, whose tap checks
 * its button and passes its data to the interaction unless the data is inactive. The second is
 * CustomBehavior, whose scroll handling hides the bottom bar and brings it back. The scroll test
 * drives the behaviour by hand: it feeds a nested pre-scroll, runs a TabbedTaskRunnable itself,
 * then idles the main looper for a second so queued work ends before state and translationY are
 * read.
 */
package com.application.zomato.tabbed

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.tabbed.fragment.CustomBehavior
import com.application.zomato.tabbed.fragment.TabbedTaskRunnable
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.organisms.snippets.radiobutton.type7.ZRadioButtonSnippetType7
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The radio snippet's tap and the tabbed home's bottom bar, which hides and comes back on scroll. */
@RunWith(RobolectricTestRunner::class)
class TabbedJobsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun aTapOnTheRadioSnippetChecksItAndTellsItsInteraction() {
        val selected = mutableListOf<ZRadioButton7Data>()
        val snippet = ZRadioButtonSnippetType7(context, interaction = object : ZRadioButtonSnippetType7.Interaction {
            // The non-null assertion makes the test fail if a tap on active data reports null.
            override fun onRadioButtonSnippet7SelectedChanged(data: ZRadioButton7Data?) { selected += data!! }
            override fun onSlotSelectionMade() {}
        })
        val data = ZRadioButton7Data(id = "7")
        snippet.setData(data)
        snippet.performClick()
        assertTrue(snippet.radioButton!!.isChecked)
        // There must be exactly one callback, carrying the same data object that was set on the
        // snippet.
        assertEquals(listOf(data), selected)
    }

    @Test
    fun aTapOnAnInactiveRadioSnippetSelectsNothing() {
        val selected = mutableListOf<ZRadioButton7Data>()
        val snippet = ZRadioButtonSnippetType7(context, interaction = object : ZRadioButtonSnippetType7.Interaction {
            override fun onRadioButtonSnippet7SelectedChanged(data: ZRadioButton7Data?) { selected += data!! }
            override fun onSlotSelectionMade() {}
        })
        snippet.setData(ZRadioButton7Data(id = "8", isInactive = true))
        snippet.performClick()
        // With inactive data, the button must stay unchecked and the interaction must hear
        // nothing.
        assertFalse(snippet.radioButton!!.isChecked)
        assertEquals(emptyList<ZRadioButton7Data>(), selected)
    }

    @Test
    fun theBottomBarHidesAfterTwiceItsHeightAndComesBackAfterOneHeightUp() {
        val parent = CoordinatorLayout(context)
        val bar = FrameLayout(context)
        // The bar is laid out 100 px tall and viewHeight matches it, so the scroll amounts below
        // read as fractions of one height.
        bar.layout(0, 0, 100, 100)
        val behavior = CustomBehavior()
        behavior.targetView = bar
        behavior.viewHeight = 100
        val scrolling = View(context)
        // What the behaviour posts on the bar after each scroll.
        fun scroll(dy: Int) {
            behavior.onNestedPreScroll(parent, bar, scrolling, 0, dy, IntArray(2), 0)
            TabbedTaskRunnable(behavior, 0, IntArray(2), bar).run()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }

        // A scroll of 150 px down is past one height but short of twice it, so the bar stays
        // shown.
        scroll(150)
        assertEquals(CustomBehavior.CURRENT_STATE.SHOWN, behavior.currentState)
        // The total of 150 + 60 = 210 passes 200, twice the height, so the bar hides and is moved
        // down its full 100 px.
        scroll(60)
        assertEquals(CustomBehavior.CURRENT_STATE.HIDDEN, behavior.currentState)
        assertEquals(100f, bar.translationY)
        // A scroll of 120 px up is more than one height of 100, so the bar is shown again at
        // translation 0.
        scroll(-120)
        assertEquals(CustomBehavior.CURRENT_STATE.SHOWN, behavior.currentState)
        assertEquals(0f, bar.translationY)
    }
}
