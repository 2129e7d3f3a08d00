/*
 * Collects small checks on snippet helpers that need no full snippet tree: PostParamsParser maps,
 * SwipeDirection ranges, TabConfig keys, ScratchCardView reveals and the view-pager base classes.
 * The pager tests define a Page item and a PageView holder that only records what setData
 * received, so the adapter's binding can be observed without real layouts. Most tests use the
 * application context. The auto-scroll test attaches to an activity's content view instead,
 * because attachment is what it exercises.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.timeline.PostParamsParser
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerAdapter
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerView
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerViewHolder
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ViewPagerSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ViewPagerType1View
import com.zomato.ui.lib.organisms.snippets.viewpager2.SwipeDirection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The rules the snippets rest on: post bodies, swipe angles, tab config keys, scratch reveal, pager pages. */
@RunWith(RobolectricTestRunner::class)
class SnippetRulesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun aPostBodyIsReadIntoItsTopLevelKeys() {
        // Values keep the kinds the test expects: the string stays "42", the number compares equal
        // to the Int 3, and an explicit null still keeps its key.
        val map = PostParamsParser.toMutableMap("""{"order_id":"42","count":3,"note":null}""")
        assertEquals("42", map["order_id"])
        assertEquals(3, map["count"])
        assertTrue(map.containsKey("note"))
        assertEquals(null, map["note"])
    }

    @Test
    fun aMissingOrBrokenPostBodyGivesAnEmptyMap() {
        // Null, blank text and a top-level JSON array all yield an empty map instead of throwing.
        assertTrue(PostParamsParser.toMutableMap(null).isEmpty())
        assertTrue(PostParamsParser.toMutableMap("  ").isEmpty())
        assertTrue(PostParamsParser.toMutableMap("[1,2]").isEmpty())
    }

    @Test
    fun swipeAnglesFallInHalfOpenRanges() {
        // The lower bound is inclusive and the upper exclusive: 45 lies in [45, 135), 135 does
        // not, and 10 lies below the range.
        assertTrue(SwipeDirection.isInRange(45.0, 45f, 135f))
        assertFalse(SwipeDirection.isInRange(135.0, 45f, 135f))
        assertFalse(SwipeDirection.isInRange(10.0, 45f, 135f))
    }

    @Test
    fun aTabConfigIsReadFromItsJsonKeys() {
        // The JSON uses snake_case keys, which are expected to map to the camelCase properties;
        // the absent bg_color stays null.
        val config = Gson().fromJson(
            """{"tab_height":44,"tab_mode":"scrollable","show_indicator":true,"selected_text_color":{"type":"red","tint":"500"}}""",
            TabConfig::class.java
        )
        assertEquals(44, config.tabHeight)
        assertEquals("scrollable", config.tabMode)
        assertEquals(true, config.showIndicator)
        assertEquals(null, config.bgColor)
    }

    @Test
    fun aScratchCardRevealsOnceAndTellsItsListener() {
        val card = ScratchCardView(context)
        var reveals = 0
        // ScratchListener is given as a SAM lambda that only counts its calls.
        card.listener = ScratchCardView.ScratchListener { reveals++ }
        assertFalse(card.isRevealed)
        // The second reveal must not notify again, so reveals ends at 1 while isRevealed stays
        // true.
        card.reveal()
        card.reveal()
        assertTrue(card.isRevealed)
        assertEquals(1, reveals)
    }

    /**
     * A bare item type, so the pager tests depend on no real page data.
     */
    private class Page(val label: String) : BaseViewPagerItemData()

    /**
     * Records the item it was bound to, so a test can check which page received which item.
     */
    private class PageView(context: Context) : BaseViewPagerViewHolder<Page>(context) {
        var shown: Page? = null
        override fun setData(data: Page?) {
            shown = data
        }
    }

    @Test
    fun eachPagerPageIsBoundToItsItem() {
        val pages = listOf(Page("a"), Page("b"))
        val adapter = object : BaseViewPagerAdapter(pages) {
            override fun createViewHolder(context: Context) = PageView(context)
        }
        val container: ViewGroup = FrameLayout(context)
        // instantiateItem at position 1 is expected to create a holder, bind it to pages[1] and
        // add it to the container, returning the holder as the page's key object.
        val second = adapter.instantiateItem(container, 1) as PageView
        assertEquals(2, adapter.count)
        assertSame(pages[1], second.shown)
        assertSame(second, container.getChildAt(0))
        // The holder is both the page view and its key, so isViewFromObject holds for it and fails
        // for an unrelated View.
        assertTrue(adapter.isViewFromObject(second, second))
        // destroyItem should remove the holder from the container, leaving it with no children.
        adapter.destroyItem(container, 1, second)
        assertEquals(0, container.childCount)
        assertFalse(adapter.isViewFromObject(View(context), second))
    }

    private class AutoPager(context: Context) : BaseViewPagerView(context) {
        /**
         * Supplies the adapter that BaseViewPagerView builds from the pages handed to setData.
         */
        override fun createAdapter(data: List<BaseViewPagerItemData>) = object : BaseViewPagerAdapter(data) {
            override fun createViewHolder(context: Context) = PageView(context)
        }
    }

    @Test
    fun anAutoScrollingPagerTurnsOnAfterTheListReattachesIt() {
        // The content view of a set-up activity is attached to a window, so adding and removing
        // the pager fires real attach and detach calls.
        val parent = Robolectric.buildActivity(Activity::class.java).setup().get().findViewById<ViewGroup>(android.R.id.content)
        val pager = AutoPager(context)
        parent.addView(pager)
        pager.setData(object : BaseViewPagerData {
            override val pages: List<BaseViewPagerItemData> = listOf(Page("a"), Page("b"), Page("c"))
            override val shouldAutoScroll = true
            override val shouldShowCross = false
        })
        // Scrolled off screen and back, with no new setData.
        parent.removeView(pager)
        // Re-adding fires a fresh attach, and auto scroll is expected to resume from that attach
        // alone.
        parent.addView(pager)
        // Idling the main looper for one AUTO_SCROLL_INTERVAL_MS should run exactly one scroll
        // step, moving from page 0 to page 1.
        ShadowLooper.idleMainLooper(BaseViewPagerView.AUTO_SCROLL_INTERVAL_MS, TimeUnit.MILLISECONDS)
        assertEquals(1, pager.viewPager.currentItem)
    }

    @Test
    fun anImagePagerReboundAfterASwipeShowsItsFirstPageAndDot() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val view = ViewPagerType1View(context)
        // Three empty ImageData items are enough for three pages and three indicator dots.
        view.setData(ViewPagerSnippetType1Data(items = List(3) { ImageData() }))
        // Jumps to the last page without animation, the state a swipe would leave.
        view.viewPager?.setCurrentItem(2, false)
        // Binding new data must reset the pager to page 0 and make the first dot fully opaque,
        // alpha 1.
        view.setData(ViewPagerSnippetType1Data(items = List(3) { ImageData() }))
        assertEquals(0, view.viewPager?.currentItem)
        assertEquals(1f, view.indicator?.getChildAt(0)?.alpha)
    }
}
