package com.zomato.ui.lib.organisms

import android.app.Activity
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.init.a_2
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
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

/** Tip snippets: their pills, read from the server's JSON, shown and tapped. */
@RunWith(RobolectricTestRunner::class)
class TipSnippetsTest {

    private lateinit var activity: Activity
    private val gson = Gson()

    @Before
    fun setUp() {
        a_2.a = ApplicationProvider.getApplicationContext()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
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
