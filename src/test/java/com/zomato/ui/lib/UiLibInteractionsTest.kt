/*
 * Checks that views from the UI library pass user taps and state changes to the listeners and data
 * they are given. Each test builds one view or renderer inside a themed activity and drives it
 * through clicks, payloads, setData or touch events. It then asserts on the recorded calls or on
 * the data. Several tests cover rebinding: a cart button bound three ways, a type 65 snippet given
 * fewer tags, an endless adapter filled after an empty layout, and an info rail after loading. The
 * unlock button test waits for a media player to prepare before it drags the slider.
 */
package com.zomato.ui.lib

import android.app.Activity
import android.media.MediaPlayer
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipDataType2
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipGenericData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.adapter.InfiniteUniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.atom.ZUnlockButton
import com.zomato.ui.lib.data.action.RefreshSnippetData
import com.zomato.ui.lib.data.media.AudioMediaData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ImageTextSnippetType65View
import com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipView
import com.zomato.ui.lib.utils.autoscroll.ZAutoScrollerHelperImpl
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType65VR
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetViewType20
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type66.V2ImageTextSnippetType66
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type66.V2ImageTextSnippetType66Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type80.V2ImageTextSnippetType80
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type80.V2ImageTextSnippetType80Data
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType20
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType66VR
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType80VR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.CopyOnWriteArrayList

/** Taps on the UI lib's views reaching the listeners their pages hand them. */
@RunWith(RobolectricTestRunner::class)
class UiLibInteractionsTest {

    /**
     * JUnit creates a new instance of the class for each test method, so each test gets its own
     * activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }

    @Test
    fun aTapOnATooltipReachesItsListener() {
        val taps = mutableListOf<String>()
        val listener = object : TooltipView.TooltipInteractionListener {
            override fun onActionClicked(action: ActionItemData?, trackingData: BaseTrackingData?) { taps.add("action") }
            override fun onTooltipClicked() { taps.add("tooltip") }
            override fun onDismissed() { taps.add("dismissed") }
            override fun onItemClicked(data: TooltipPopup) {}
        }
        val tooltip = TooltipView(activity, interactionListener = listener)
        // The tooltip is given only a title, with no actions, before its first child is tapped.
        tooltip.setData(ZTooltipDataContainer(tooltipData = ZTooltipGenericData(data = TooltipDataType2(titleData = TextData("Tap to book")))))
        (tooltip.getChildAt(0) as View).performClick()
        // Only the tooltip callback is expected; a tap on the body is not reported as an action or
        // a dismissal.
        assertEquals(listOf("tooltip"), taps)
    }

    @Test
    fun theCartButtonsPartsReachTheirCallbacks() {
        val taps = mutableListOf<String>()
        val cart = GenericCartButton(activity)
        cart.setCartActionListener(object : GenericCartButton.CartActionListener {
            override fun onCheckoutClick() { taps.add("checkout") }
            override fun onPaymentClick() { taps.add("payment") }
            override fun onLeftIconClick() { taps.add("disabled checkout") }
        })
        cart.findViewById<View>(R.id.cv_checkout_container).performClick()
        cart.findViewById<View>(R.id.cl_cart_payment).performClick()
        cart.findViewById<View>(R.id.disabled_checkout_container).performClick()
        // Each of the three parts reaches its own callback, in tap order.
        assertEquals(listOf("checkout", "payment", "disabled checkout"), taps)
    }

    @Test
    fun theCartsCheckoutTakesTapsOnlyWhenItIsClickableAndEnabled() {
        val cart = GenericCartButton(activity)
        val checkout = cart.findViewById<View>(R.id.cv_checkout_container)
        // Binds three configurations in turn to the same cart: one turning clickable off, one
        // turning enabled off and one left at the defaults. After each bind it reads the
        // checkout's clickable flag.
        val clickable = listOf<GenericCartButton.GenericCartButtonData.() -> Unit>({ checkoutClickable = false }, { checkoutEnabled = false }, {})
            .map { cart.bindData(GenericCartButton.GenericCartButtonData().apply(it)); checkout.isClickable }
        // Either flag set to false is enough to block taps, and the final default bind shows that
        // a rebind makes the checkout clickable again.
        assertEquals(listOf(false, false, true), clickable)
    }

    @Test
    fun aRefreshThatDisablesASnippetDropsItsActionsAndGreysItsButton() {
        val renderer = V2ImageTextSnippetType65VR()
        val holder = renderer.createViewHolder(FrameLayout(activity))
        // The row, the end button and the image each carry data that the disabling refresh is
        // expected to change.
        val data = ZV2ImageTextSnippetType65Data(
            clickAction = ActionItemData(),
            bottomContainer = ZV2ImageTextSnippetType65Data.BottomContainerData(endButtonData = ButtonData().apply { clickAction = ActionItemData() }),
            mediaContainer = ZV2ImageTextSnippetType65Data.MediaContainerData(imageData = ImageData()),
        )
        renderer.bindItem(data, holder)
        renderer.bindWithPayloads(data, holder, listOf(RefreshSnippetData(setEnabled = false)))
        val view = holder.itemView as ImageTextSnippetType65View
        // The view's current data loses its click action, so a tap has nothing to run.
        assertNull(view.currentData?.clickAction)
        assertNull(data.bottomContainer?.endButtonData?.clickAction)
        // The changes are written into the same data object, which is why they are read from data
        // rather than from the view.
        assertEquals(ColorData("grey", "300"), data.bottomContainer?.endButtonData?.bgColor)
        assertEquals("grayscale", data.mediaContainer?.imageData?.imageFilter?.type)
    }

    @Test
    fun aType65ReboundFromThreeBottomTagsToTwoShowsNoLeftoverTagRow() {
        val view = ImageTextSnippetType65View(activity)
        // Builds the data from JSON with one title per tag name, joined by commas into the bottom
        // container's items array, so the data goes through Gson parsing.
        fun tags(vararg names: String) = Gson().fromJson(
            """{"media_container":{"image_tag_bottom_container":{"items":[${names.joinToString(",") { """{"title":{"text":"$it"}}""" }}]}}}""",
            ZV2ImageTextSnippetType65Data::class.java
        )
        view.setData(tags("Veg", "Bestseller", "Spicy"))
        view.setData(tags("Veg", "Bestseller"))

        // After three tags and then two, the bottom-left container must end up hidden by the
        // rebind.
        assertEquals(View.GONE, view.findViewById<View>(R.id.image_bottom_left_item_container).visibility)
    }

    @Test
    fun anEndlessListScrollsOnByOneAndJumpsBackToItsStart() {
        val list = RecyclerView(activity)
        val adapter = InfiniteUniversalAdapter(arrayListOf())
        list.adapter = adapter
        val scroller = ZAutoScrollerHelperImpl(list, adapter, null)
        scroller.scrollPosition = 3
        scroller.scrollToNext()
        // From position 3 the next position is 4.
        assertEquals(4, scroller.scrollPosition)
        scroller.scrollPosition = 499
        scroller.scrollToNext()
        // From position 499 the next position wraps back to 0.
        assertEquals(0, scroller.scrollPosition)
    }

    @Test
    fun anEmptyEndlessListLaysOutWithNoRowsAndAnItemAddedAtItsEndStaysLast() {
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = InfiniteUniversalAdapter(arrayListOf())
        list.adapter = adapter
        // Measured and laid out while the adapter is empty, so the adapter must cope with having
        // no rows.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        assertEquals(0, list.childCount)
        val first = object : UniversalRvData {}
        val last = object : UniversalRvData {}
        adapter.setItems(listOf(first, object : UniversalRvData {}))
        // Index 2 is one past the last of the two items, so last should end up at the end while
        // first stays at the start.
        adapter.insertItem(2, last)
        assertEquals(listOf(first, last), listOf(adapter.items.first(), adapter.items.last()))
    }

    @Test
    fun anInfoRail8ButtonTakesTapsAgainOnceItsLoadingEnds() {
        val rail = InfoRailType8View(activity)
        rail.setLoading(true)
        rail.setLoading(false)
        // Enabled and clickable are checked separately, because either one being false would block
        // taps.
        assertTrue(rail.actionButton.isEnabled)
        assertTrue(rail.actionButton.isClickable)
    }

    @Test
    fun aTapOnASnippetMadeByItsRendererReachesTheRenderersListener() {
        val taps = mutableListOf<Any?>()
        val type20 = ImageTextSnippetDataType20(titleData = TextData("20"))
        val type66 = V2ImageTextSnippetType66Data(titleData = TextData("66"))
        val type80 = V2ImageTextSnippetType80Data(titleData = TextData("80"))
        val r20 = ImageTextViewRendererType20(object : ImageTextSnippetViewType20.Type20Interaction {
            override fun onImageTextSnippetType20Clicked(data: ImageTextSnippetDataType20?) { taps.add(data) }
        })
        val r66 = V2ImageTextSnippetType66VR(object : V2ImageTextSnippetType66.V2ImageTextSnippetType66Interaction {
            override fun onV2ImageTextSnippetType66Clicked(data: V2ImageTextSnippetType66Data?) { taps.add(data) }
        })
        val r80 = V2ImageTextSnippetType80VR(object : V2ImageTextSnippetType80.Listener {
            override fun onV2ImageTextSnippetType80Clicked(data: V2ImageTextSnippetType80Data?) { taps.add(data) }
        })
        // Each renderer creates its holder, binds its data, and the holder's root view is clicked;
        // the listener should receive the bound data object.
        r20.createViewHolder(FrameLayout(activity)).also { r20.bindItem(type20, it) }.itemView.performClick()
        r66.createViewHolder(FrameLayout(activity)).also { r66.bindItem(type66, it) }.itemView.performClick()
        r80.createViewHolder(FrameLayout(activity)).also { r80.bindItem(type80, it) }.itemView.performClick()
        assertEquals(listOf<Any?>(type20, type66, type80), taps)
    }

    @Test
    fun anUnlockButtonGivenItsDataOnceMadePlaysItsSoundWhenSlidOpen() {
        val sound = "https://example.com/unlock.mp3"
        // Registers media info for the sound's source, without which Robolectric's shadow player
        // cannot prepare it; the two values are a duration and a preparation delay in
        // milliseconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound), ShadowMediaPlayer.MediaInfo(1000, 0))
        // A copy-on-write list lets the polling loop iterate over it while the create listener may
        // add to it from another thread.
        val players = CopyOnWriteArrayList<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        val button = ZUnlockButton(activity).also { activity.setContentView(it) }
        // As the cart's page gives it: once the page has loaded, after the button is made.
        Thread.sleep(300)
        button.data = ZUnlockButton.ZUnlockButtonData(audioMedia = AudioMediaData(sound))
        // Waits at most three seconds for any created player to reach PREPARED, idling the main
        // looper each round so that posted callbacks run.
        val until = System.currentTimeMillis() + 3_000
        while (players.none { shadowOf(it).state == ShadowMediaPlayer.State.PREPARED } && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val bar = button.binding.seekBar
        // Drags from x = 1 through the midpoint to one pixel short of the right end, as down, move
        // and up events at half the bar's height.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 1f, MotionEvent.ACTION_MOVE to bar.width / 2f, MotionEvent.ACTION_UP to bar.width - 1f)) {
            // Down time, event time and meta state are all 0; only the action and the position
            // matter here.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.height / 2f, 0))
        }
        // The drag ends near the right edge, so progress is expected to be at least 70.
        assertTrue(bar.progress >= 70)
        // Sliding open is expected to start one of the created players.
        assertTrue(players.any { it.isPlaying })
    }
}
