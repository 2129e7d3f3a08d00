/*
 * Builds single UI lib views and snippets outside any list and drives them with calls and taps. It
 * checks which listener method each tap reaches, what data it carries, and what state the view or
 * its data keeps. Taps made before data is bound, and taps after rebinding with different data,
 * show which cases the views report and which they ignore. The gallery test is the only one that
 * puts its view into an activity window, so its pager can make pages.
 */
package com.zomato.ui.lib

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6.MultiLineTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6.MultiLineTextSnippetType6
import com.zomato.ui.lib.snippets.ZExpandCollapseLayout
import com.zomato.ui.lib.utils.rv.viewrenderer.SimpleViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.crystal.type9.CrystalSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.crystal.type9.CrystalSnippetType9
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ImageTextSnippetType16View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.ZV2ImageTextSnippetType79
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextType43Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextType43ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ImageTextV3Type32Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetType32
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UiLibViewsTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** A row view that shows the text it is bound to. */
    private class TextRow(context: Context) : TextView(context), DataBindable<String> {
        override fun setData(data: String?) {
            text = data
        }
    }

    @Test
    fun type79TapsReachItsListenerOnlyWithAClickActionAndItsStepperKeepsItsCount() {
        val clicked = mutableListOf<V2ImageTextSnippetType79Data?>()
        // A Proxy implements the whole interface and returns null for every call, recording only
        // the click method, so the test need not write out the other methods.
        val listener = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ZV2ImageTextSnippetType79.InteractionListener::class.java)) { _, method, args ->
            if (method.name == "onV2ImageTextSnippetType79Clicked") clicked.add(args[0] as V2ImageTextSnippetType79Data?)
            null
        } as ZV2ImageTextSnippetType79.InteractionListener
        val view = ZV2ImageTextSnippetType79(context, interaction = listener)
        val data = V2ImageTextSnippetType79Data(clickAction = ActionItemData(ActionItemData.TYPE_DEEPLINK, DeeplinkActionData("dining://menu", null, null, null)),
            rightContainer = V2ImageTextSnippetType79Data.RightContainerData(stepper = V2ImageTextSnippetType79Data.StepperData(count = 2)))
        // Binds data with a deeplink click action and a stepper count of 2.
        view.setData(data)
        view.performClick()
        // Writes the new count into the bound data's stepper, which is why data shows 3 below even
        // after the view is rebound.
        view.setStepperCountAndTitle(3, "3 added")
        // This data has no click action, so the next tap is not reported.
        view.setData(V2ImageTextSnippetType79Data())
        view.performClick()
        // Only the first tap reached the listener.
        assertEquals(listOf<V2ImageTextSnippetType79Data?>(data), clicked)
        assertEquals(3, data.rightContainer?.stepper?.count)
    }

    @Test
    fun type16TapsReportTheBoundItemAndTheItemIsTrackedOnce() {
        // Set before the view is built.
        AtomicLibHost.application = context
        val taps = mutableListOf<ZV2ImageTextSnippetDataType16?>()
        val view = ImageTextSnippetType16View(context, interaction = object : ImageTextSnippetType16View.ImageTextSnippetType16Interaction {
            override fun handleV2ImageTextSnippetType16Tap(data: ZV2ImageTextSnippetDataType16?) { taps.add(data) }
            override fun onV2ImageTextSnippetType16StepperIncrement(data: ZV2ImageTextSnippetDataType16?) {}
        })
        // A tap before any data is bound reports nothing.
        view.performClick()
        val data = ZV2ImageTextSnippetDataType16(titleData = TextData("Table for two"))
        view.setData(data)
        view.performClick()
        assertEquals(listOf<ZV2ImageTextSnippetDataType16?>(data), taps)
        // After binding and a tap, the data is marked as tracked.
        assertTrue(data.isTracked)
    }

    @Test
    fun type16StepperStepsReachTheInteractionAsTaken() {
        AtomicLibHost.application = context
        val steps = mutableListOf<String>()
        val view = ImageTextSnippetType16View(context, interaction = object : ImageTextSnippetType16View.ImageTextSnippetType16Interaction {
            override fun handleV2ImageTextSnippetType16Tap(data: ZV2ImageTextSnippetDataType16?) {}
            override fun onV2ImageTextSnippetType16StepperIncrement(data: ZV2ImageTextSnippetDataType16?) { steps.add("up") }
            override fun onV2ImageTextSnippetType16StepperDecrement(data: ZV2ImageTextSnippetDataType16?) { steps.add("down") }
        })
        // Binding stepper data fills the ZStepper, whose stepperV2 the test then steps directly.
        view.setData(ZV2ImageTextSnippetDataType16(stepper = ZV2ImageTextSnippetDataType16.StepperData()))
        val stepper = view.findViewById<ZStepper>(R.id.stepper).stepperV2!!
        stepper.increment()
        stepper.decrement()
        // Each step reaches the interaction in the order it was taken.
        assertEquals(listOf("up", "down"), steps)
    }

    @Test
    fun type43TapsGoToItsButtonsOwnActionFirst() {
        val taps = mutableListOf<String>()
        val view = ImageTextType43ViewHolder(context, interaction = object : ImageTextType43Listener {
            override fun onImageTextType43Click(data: ActionItemData?, type: ImageTextSnippetDataType43?) { taps.add("card") }
            override fun onImageTextType43ButtonClick(data: ButtonData?, type: ImageTextSnippetDataType43?) { taps.add("button") }
        })
        val book = ActionItemData(ActionItemData.TYPE_DEEPLINK, DeeplinkActionData("dining://book", null, null, null))
        // The button has its own click action, so the tap goes to the button callback.
        view.setData(ImageTextSnippetDataType43(button = ButtonData(text = "Book", clickAction = book)))
        view.performClick()
        // Now the button has no action and the card does, so the tap goes to the card callback.
        view.setData(ImageTextSnippetDataType43(button = ButtonData(text = "Book"), clickActionData = book))
        view.performClick()
        assertEquals(listOf("button", "card"), taps)
    }

    @Test
    fun v3Type32TapStepsUpWithoutAnActionAndOpensItsActionWithOne() {
        val taps = mutableListOf<String>()
        val view = ZV3ImageTextSnippetType32(context, interaction = object : ImageTextV3Type32Listener {
            override fun onV3ImageTextSnippetType32StepperIncrease(type: ZV3ImageTextSnippetDataType32?) { taps.add("step") }
            override fun onV3ImageTextSnippetType32Click(clickAction: ActionItemData?, type: ZV3ImageTextSnippetDataType32?) { taps.add("open") }
        })
        // With no click action, a tap asks the stepper to increase.
        view.setData(ZV3ImageTextSnippetDataType32())
        view.performClick()
        // With a click action, the tap opens it instead.
        view.setData(ZV3ImageTextSnippetDataType32(clickAction = ActionItemData(ActionItemData.TYPE_DEEPLINK, DeeplinkActionData("dining://menu", null, null, null))))
        view.performClick()
        assertEquals(listOf("step", "open"), taps)
    }

    @Test
    fun aHolderBindsItsDataIntoItsView() {
        val row = TextRow(context)
        // The holder's item view is the row itself, and setData forwards to the row's setData.
        val holder = SimpleViewHolder<String>(row)
        holder.setData("Table for two")
        assertEquals(row, holder.itemView)
        assertEquals("Table for two", row.text.toString())
    }

    @Test
    fun aLayoutCollapsesAndExpandsOnceAtATime() {
        val layout = ZExpandCollapseLayout(context).apply {
            addView(View(context), android.widget.LinearLayout.LayoutParams(100, 40))
            layoutParams = android.view.ViewGroup.LayoutParams(100, 40)
        }
        // A new layout starts expanded.
        assertTrue(layout.isExpanded)
        // Expanding an expanded layout does nothing.
        layout.expand()
        assertEquals(ZExpandCollapseLayout.AnimType.NONE, layout.curAnimation)
        // collapse starts a collapse animation and flips isExpanded at once, before the animation
        // runs.
        layout.collapse()
        assertFalse(layout.isExpanded)
        assertEquals(ZExpandCollapseLayout.AnimType.COLLAPSE, layout.curAnimation)
        // After a second of looper time, the collapse has finished with a height of 0.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(0, layout.layoutParams.height)
    }

    @Test
    fun aTapOnTheMidTitleOpensAndClosesItsList() {
        // isExpanded 0 starts the list closed, and each title tap flips this field on this same
        // object.
        val mid = MultiLineTextSnippetDataType6.MidContainerData(
            isExpanded = 0,
            title = TextData("2 more items"),
            textList = listOf(MultiLineTextSnippetDataType6.TextItem(TextData("Paneer tikka")))
        )
        val snippet = MultiLineTextSnippetType6(context)
        snippet.setData(MultiLineTextSnippetDataType6(midContainer = mid))
        // The container the text list is shown in.
        val list = snippet.findViewById<View>(R.id.item_container)
        assertEquals(View.GONE, list.visibility)
        snippet.findViewById<View>(R.id.tv_mid_title).performClick()
        // The tap writes 1 into the caller's data object and shows the list.
        assertEquals(1, mid.isExpanded)
        assertEquals(View.VISIBLE, list.visibility)
        snippet.findViewById<View>(R.id.tv_mid_title).performClick()
        // A second tap closes the list and writes 0 back.
        assertEquals(0, mid.isExpanded)
    }

    @Test
    fun aGalleryPagesButtonReachesTheGalleryListenerAndItsPagesWrapAfterTheLast() {
        val tapped = mutableListOf<ActionItemData?>()
        val listener = object : CarouselGalleryView.CarouselGalleryListener {
            override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {}
            override fun onCarouselItemButtonClicked(actionItem: ActionItemData?) { tapped.add(actionItem) }
        }
        val rate = ActionItemData(ActionItemData.TYPE_DEEPLINK, DeeplinkActionData("zomato://rate", null, null, null))
        // The listener is held weakly, so the local val keeps it reachable while the test runs.
        val gallery = CarouselGalleryView(context).apply { setInteraction(WeakReference(listener)) }
        gallery.setData(ZCarouselGalleryRvData(items = listOf(
            CrystalSnippetDataType9(titleData = TextData("Rate your dinner"), buttonData = ButtonData(text = "Rate").apply { clickAction = rate }),
            CrystalSnippetDataType9(titleData = TextData("Book again")))))
        // A pager makes its pages once it is in a window.
        org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
            .setContentView(gallery, android.view.ViewGroup.LayoutParams(1080, 600))
        // Runs the pager's posted work so its pages exist before they are looked up.
        ShadowLooper.idleMainLooper()

        // Pages are found by their bound title, not by child index, so the lookup does not depend
        // on the order the pager keeps its children in.
        val page = (0 until gallery.viewPager.childCount).map { gallery.viewPager.getChildAt(it) as CrystalSnippetType9 }
            .first { it.data?.titleData?.text == "Rate your dinner" }
        // The page's button has its own click action, which reaches onCarouselItemButtonClicked.
        page.findViewById<View>(R.id.button).performClick()
        assertEquals(listOf(rate), tapped)
        // Each call moves the pager on one page; with two items, the second call wraps from page 1
        // back to page 0.
        CarouselGalleryView.performScheduledAction(gallery)
        assertEquals(1, gallery.viewPager.currentItem)
        CarouselGalleryView.performScheduledAction(gallery)
        assertEquals(0, gallery.viewPager.currentItem)
    }
}
