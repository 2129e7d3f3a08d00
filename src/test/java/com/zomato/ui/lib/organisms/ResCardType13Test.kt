/*
 * Checks ZV2ResCardType13's bottom items and the right button in its rating row. The first test
 * binds two bottom items and expects only the first in lottie_image_text_view1, then taps
 * right_button and expects its click_action type at onZV2ResType13RightButtonClicked. The second
 * puts the card in the activity's content view, binds it, calls onAttachToWindow and advances the
 * main looper by three seconds. After that it expects the same text view and bottom_item_button to
 * show and report the second item, so the rotation reuses those views.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.atomiclib.lottie.ZLottieImageTextView
import com.zomato.ui.lib.organisms.snippets.rescards.v2type13.ZV2ResCardData13
import com.zomato.ui.lib.organisms.snippets.rescards.v2type13.ZV2ResCardType13
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The restaurant card, type 13: its first bottom item and its rating row's right button. */
@RunWith(RobolectricTestRunner::class)
class ResCardType13Test {

    @Test
    fun theFirstBottomItemShowsAndTheRightButtonReportsItsAction() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val clicked = mutableListOf<String?>()
        // Only the right button's callback records a value; the other two callbacks ignore what
        // they receive.
        val card = ZV2ResCardType13(activity, interaction = object : ZV2ResCardType13.InteractionListener {
            override fun onZV2ResType13BottomItemButtonClicked(actionData: ActionItemData?) {}
            override fun onZV2ResType13BottomItemImpression(bottomButton: View?, tooltipContainerData: ZTooltipDataContainer?) {}
            override fun onZV2ResType13RightButtonClicked(actionData: ActionItemData?) { clicked.add(actionData?.actionType) }
        })
        // Two bottom items are given, but only the first should appear right after setData, before
        // any rotation.
        val data = Gson().fromJson(
            """{"rating_container":{"right_button":{"text":"Rate","click_action":{"type":"rate"}}},
               "bottom_items":[{"title":{"text":"Flat 20% off"}},{"title":{"text":"Free dessert"}}]}""",
            ZV2ResCardData13::class.java
        )

        card.setData(data)
        card.findViewById<View>(R.id.right_button).performClick()

        // Because title is read with ?. and then toString, a missing title yields the string
        // "null" and fails the assert instead of throwing.
        assertEquals("Flat 20% off", card.findViewById<ZLottieImageTextView>(R.id.lottie_image_text_view1).title?.text.toString())
        // The listener gets the right button's own click_action, which has type "rate".
        assertEquals(listOf<String?>("rate"), clicked)
    }

    @Test
    fun onceTheSecondBottomItemShowsItsButtonSendsThatItemsAction() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val clicked = mutableListOf<String?>()
        val card = ZV2ResCardType13(activity, interaction = object : ZV2ResCardType13.InteractionListener {
            // Only bottom item button taps are recorded here, so the expected list shows which
            // item the button belonged to when it was tapped.
            override fun onZV2ResType13BottomItemButtonClicked(actionData: ActionItemData?) { clicked.add(actionData?.actionType) }
            override fun onZV2ResType13BottomItemImpression(bottomButton: View?, tooltipContainerData: ZTooltipDataContainer?) {}
            override fun onZV2ResType13RightButtonClicked(actionData: ActionItemData?) {}
        })
        // Each item carries its own button action, "book" for the first and "menu" for the second,
        // so the recorded type shows which item was showing.
        val data = Gson().fromJson(
            """{"bottom_items":[{"title":{"text":"Flat 20% off"},"button":{"text":"Book","click_action":{"type":"book"}}},
                               {"title":{"text":"Free dessert"},"button":{"text":"Menu","click_action":{"type":"menu"}}}]}""",
            ZV2ResCardData13::class.java
        )

        // Setting the card as the content view puts it in the activity's view tree before the
        // rotation is started.
        activity.setContentView(card)
        card.setData(data)
        // This is called after setData, so both items are already bound when the card is told it
        // is attached.
        card.onAttachToWindow()
        // The rotation waits 2.5 s, then slides the next item in.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // Three seconds is past the 2.5 s wait, so the button now belongs to the second item.
        card.findViewById<View>(R.id.bottom_item_button).performClick()

        // The same lottie_image_text_view1 now shows the second title, so rotation swaps the text
        // inside that view.
        assertEquals("Free dessert", card.findViewById<ZLottieImageTextView>(R.id.lottie_image_text_view1).title?.text.toString())
        assertEquals(listOf<String?>("menu"), clicked)
    }
}
