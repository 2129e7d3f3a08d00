/*
 * Binds tip snippet data parsed by Gson to TipsSnippetType2View and TipsSnippetType3 and checks
 * what reaches their listeners. setUp sets the host application and builds a themed activity
 * before each test, so every view gets a fresh context. Both tests also check that setData copies
 * the snippet-level currency onto each pill's data, so binding changes the parsed objects.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.tips.TipOptionViewHolder
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetType2View
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetType3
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

    /**
     * lateinit because setUp assigns it, and JUnit runs setUp before each test.
     */
    private lateinit var activity: Activity
    private val gson = Gson()

    @Before
    fun setUp() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
    }

    @Test
    fun tipPillsTakeTheSnippetsCurrencyAndATapReportsThePillWithTheSnippetsId() {
        // The selected and unselected states sit in separate objects of states;
        // TipOptionViewHolder is expected to take its selected and default background colors from
        // them.
        val data = gson.fromJson(
            """{"identification":{"id":"rider_tip"},"currency":"₹","pill_buttons":[{"amount":20},{"amount":30}],
               "states":[{"selected":{"bg_color":{"type":"red","tint":"050"}}},{"unselected":{"bg_color":{"type":"grey","tint":"050"}}}]}""",
            TipsSnippetDataType2::class.java
        )
        var clicked: Pair<ZTipPillViewData?, String?>? = null
        // Only the tip-click callback records; the apply and keyboard callbacks are left empty.
        val view = TipsSnippetType2View(activity, interaction = object : TipsSnippetType2View.TipsSnippetType2Listener {
            override fun onTipsSnippetType2TipClicked(pill: ZTipPillViewData?, id: String?) { clicked = pill to id }
            override fun onTipsSnippetType2ApplyClicked(pill: ZTipPillViewData?) {}
            override fun onTipsSnippetType2ToggleKeyboard(isNumpad: Boolean) {}
        })
        view.setData(data)

        val options = view.findViewById<TipOptionViewHolder>(R.id.cart_tip_options_view)
        assertEquals("red", options.selectedBgColor.type)
        assertEquals("grey", options.defaultBgColor.type)
        // The first child of the options holder is taken to be the row of pills, one child per
        // pill_buttons entry.
        val row = options.getChildAt(0) as ViewGroup
        assertEquals(2, row.childCount)
        // The second pill has no currency in its JSON, so this value can only come from setData.
        assertEquals("₹", data.pillButtons!![1].currency)
        // Tapping the second pill should report that pill's own data object, paired with the id
        // from identification.
        row.getChildAt(1).performClick()
        assertSame(data.pillButtons!![1], clicked?.first)
        assertEquals("rider_tip", clicked?.second)
    }

    @Test
    fun tipsType3PillsTakeTheCurrencyAndTheSaveTipBoxReportsItsAction() {
        val data = gson.fromJson(
            """{"currency":"₹","pill_buttons":[{"amount":20},{"amount":30}],
               "tip_check_box":{"title":{"text":"Save tip for next orders"},"is_checked":false,"click_action":{"type":"save_tip"}}}""",
            TipsSnippetDataType3::class.java
        )
        var reported: Pair<Boolean, String?>? = null
        // Every method of TipsSnippetInteraction is implemented, but only the check box callback
        // records; haveShownSaveTipCheckboxAnimation answers true.
        val view = TipsSnippetType3(activity, interaction = object : TipsSnippetType3.TipsSnippetInteraction {
            override fun onTipsSnippetType3CheckBoxClick(isChecked: Boolean, actionItemData: ActionItemData, data: TipsSnippetDataType3) {
                reported = isChecked to actionItemData.actionType
            }
            override fun onTipsSnippetType3TipClicked(data: ZTipPillViewData?, isSelected: Boolean) {}
            override fun onTipsSnippetType3CustomCardTipClicked(data: ZTipPillViewData?, isSelected: Boolean) {}
            override fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData) {}
            override fun saveButtonState(state: Boolean, data: ZTipPillViewData?, isCurrentlySelected: Boolean, fromTextChange: Boolean) {}
            override fun onCustomCardTipAmountFocusChanged(hasFocus: Boolean, data: ZTipPillViewData?, snippetData: TipsSnippetDataType3?) {}
            override fun onResetTipButtonClicked(zTipPillViewData: TipsSnippetDataType3) {}
            override fun onTipsSnippetType3ToggleKeyboard(show: Boolean, focusedView: View, data: TipsSnippetDataType3?) {}
            override fun setShownSaveTipCheckboxAnimation(didShow: Boolean) {}
            override fun haveShownSaveTipCheckboxAnimation(): Boolean = true
            override fun showTooltip(tooltipData: TooltipActionData, pos: Int, view: View?) {}
        })
        view.setData(data)

        assertEquals("₹", data.pillButtons!![0].currency)
        // is_checked starts false, so one click should report true together with the click_action
        // type save_tip.
        view.findViewById<CompoundButton>(R.id.checkbox).performClick()
        assertEquals(true to "save_tip", reported)
    }
}
