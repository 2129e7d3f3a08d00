package com.zomato.ui.lib.organisms

import android.app.Activity
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.a_2
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ZV2ImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.tips.TipOptionViewHolder
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetType2View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Snippets whose taps went through the app's merged click dispatchers now reach their listeners directly. */
@RunWith(RobolectricTestRunner::class)
class SnippetClicksTest {

    private lateinit var activity: Activity
    private val gson = Gson()

    @Before
    fun setUp() {
        a_2.a = ApplicationProvider.getApplicationContext()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
    }

    @Test
    fun imageTextType10ShowsItsTitleAndHandsItsTapsToTheInteraction() {
        val data = gson.fromJson(
            """{"title":{"text":"Table for 4"},"click_action":{"type":"deeplink"},
               "button":{"text":"Change"},"right_button":{"text":"Edit"}}""",
            V2ImageTextSnippetDataType10::class.java
        )
        val taps = mutableListOf<String>()
        val view = ZV2ImageTextSnippetType10(activity)
        view.interaction = object : ImageTextSnippetInteraction {
            override fun onImageTextType7V10ActionClick(data: V2ImageTextSnippetDataType10?) { taps += "action" }
            override fun onV2ImageTextType10RightAction2Click(data: V2ImageTextSnippetDataType10?) { taps += "right2" }
            override fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?) { taps += "bottom:" + data?.button?.text }
            override fun onV2ImageTextSnippetType10TopButtonClicked(data: V2ImageTextSnippetDataType10?) { taps += "top" }
            override fun onV2ImageTextSnippetType10StepperIncrement(data: V2ImageTextSnippetDataType10?) { taps += "step" }
        }
        view.setData(data)

        assertEquals("Table for 4", view.findViewById<ZTextView>(R.id.title).text.toString())
        view.performClick()
        view.findViewById<ZButton>(R.id.rightAction).performClick()
        view.findViewById<ZButton>(R.id.button).performClick()
        assertEquals(listOf("action", "action", "bottom:Change"), taps)
    }

    @Test
    fun tipPillsTakeTheSnippetsCurrencyAndATapReportsThePillWithTheSnippetsId() {
        val data = gson.fromJson(
            """{"identification":{"id":"rider_tip"},"currency":"₹","pill_buttons":[{"amount":20},{"amount":30}],
               "states":[{"selected":{"bg_color":{"type":"red","tint":"050"}}},{"unselected":{"bg_color":{"type":"grey","tint":"050"}}}]}""",
            TipsSnippetDataType2::class.java
        )
        var clicked: Pair<ZTipPillViewData?, String?>? = null
        val view = TipsSnippetType2View(activity, interaction = object : TipsSnippetType2View.TipsSnippetType2Listener {
            override fun onTipsSnippetType2TipClicked(pill: ZTipPillViewData?, id: String?) { clicked = pill to id }
            override fun onTipsSnippetType2ApplyClicked(pill: ZTipPillViewData?) {}
            override fun onTipsSnippetType2ToggleKeyboard(isNumpad: Boolean) {}
        })
        view.setData(data)

        val options = view.findViewById<TipOptionViewHolder>(R.id.cart_tip_options_view)
        assertEquals("red", options.selectedBgColor.type)
        assertEquals("grey", options.defaultBgColor.type)
        val row = options.getChildAt(0) as ViewGroup
        assertEquals(2, row.childCount)
        assertEquals("₹", data.pillButtons!![1].currency)
        row.getChildAt(1).performClick()
        assertSame(data.pillButtons!![1], clicked?.first)
        assertEquals("rider_tip", clicked?.second)
    }
}
