/*
 * Renders three kinds of list rows through their view renderers and checks what the bound views
 * show or set. Each test creates a view holder against a FrameLayout parent and binds data that is
 * parsed by Gson or built directly. It then inspects the item view or the data. setUp runs before
 * each test, giving the atomic library its application and creating a themed FragmentActivity
 * whose context inflates the rows.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type57.V2ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.models.BottomImageSubtitleRendererData
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.v2type1.V2RestaurantCardDataType1
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.CircularViewSwitcherVR
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResCardRenderersTest {
    /**
     * Recreated by setUp for every test, so no row shares an activity with another test.
     */
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
    }

    @Test
    fun aV2RestaurantCardShowsItsTitleOverATwoToOneImage() {
        val renderer = V2RestaurantCardRenderer(object : SnippetInteraction {})
        val holder = renderer.createViewHolder(FrameLayout(activity))
        renderer.bindItem(Gson().fromJson("""{"title":{"text":"Cafe Lota"}}""", V2RestaurantCardDataType1::class.java), holder)

        // Child 1 of the card's root is taken to be the title, so a change in child order breaks
        // this check.
        assertEquals("Cafe Lota", ((holder.itemView as ViewGroup).getChildAt(1) as TextView).text.toString())
        // The JSON sets no image ratio, so 2f, a width twice the height, is what the renderer
        // applies by itself.
        assertEquals(2f, holder.itemView.findViewById<ZRoundedImageView>(R.id.image).aspectRatio)
    }

    @Test
    fun aType57CarouselScrollsByItselfOnceFullyInViewOnlyWhileScrollingIsOn() {
        val renderer = V2ImageTextType57ViewRenderer(null)
        val holder = renderer.createViewHolder(FrameLayout(activity))
        // Two cards, one with enable_scrolling true and one false, each given an empty carousel
        // object the renderer can write to.
        val cards = listOf("true", "false").map {
            Gson().fromJson("""{"enable_scrolling":$it}""", V2ImageTextSnippetDataType57::class.java).apply { carouselData = ZCarouselGalleryRvData() }
        }
        cards.forEach {
            renderer.bindItem(it, holder)
            // The same holder is bound to each card in turn, then told by
            // CompletelyVisiblePayload(true) that the row is fully in view.
            renderer.bindWithPayloads(it, holder, listOf(CompletelyVisiblePayload(true)))
        }

        // Only the scrolling card gets shouldAutoScroll true. The other keeps null, so the
        // renderer leaves it untouched rather than writing false.
        assertEquals(listOf(true, null), cards.map { it.carouselData?.shouldAutoScroll })
    }

    @Test
    fun aTickerRowShowsEachItemWithAnImageOrTitleInTheSwitcher() {
        val renderer = CircularViewSwitcherVR()
        val holder = renderer.createViewHolder(FrameLayout(activity))
        // The middle item has neither an image nor a title, so it is expected to be left out of
        // the switcher.
        val items = listOf(ResBottomContainer(titleData = TextData("Open now")), ResBottomContainer(), ResBottomContainer(titleData = TextData("Pure veg")))
        renderer.bindItem(BottomImageSubtitleRendererData(itemList = items), holder)

        val row = holder.itemView.findViewById<ViewGroup>(R.id.circular_views_switcher)
        // One title per switcher child: three items minus the empty one gives two children.
        val titles = (0 until row.childCount).map { row.getChildAt(it).findViewById<TextView>(R.id.bottom_container_title).text.toString() }
        assertEquals(listOf("Open now", "Pure veg"), titles)
    }
}
