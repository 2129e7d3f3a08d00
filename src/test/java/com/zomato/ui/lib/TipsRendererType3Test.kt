/*
 * Checks how the tips snippet type 3 renderer handles save and cancel for a custom tip pill. The
 * data holds one fixed pill and one custom pill. An UpdatePayload with saveButtonClicked true
 * turns the custom pill's typed text into its amount and label. With false, it rolls the pill back
 * to the amount saved before. The interaction records only the amounts reported as entered, and
 * the pills view's selection indices are read after each payload.
 */
package com.zomato.ui.lib

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetType3
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.lib.utils.rv.viewrenderer.TipsSnippetViewRendererType3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The custom tip of the tips snippet type 3: saving a typed amount, and cancelling it. */
@RunWith(RobolectricTestRunner::class)
class TipsRendererType3Test {

    /**
     * Every customTipAmount passed to the entered callback, in call order.
     */
    private val entered = mutableListOf<String?>()

    /**
     * Only the entered-amount callback records anything; the other callbacks are empty so they
     * cannot affect the assertions.
     */
    private val interaction = object : TipsSnippetType3.TipsSnippetInteraction {
        override fun onTipsSnippetType3CheckBoxClick(isChecked: Boolean, actionItemData: ActionItemData, data: TipsSnippetDataType3) {}
        override fun onTipsSnippetType3TipClicked(data: ZTipPillViewData?, isSelected: Boolean) {}
        override fun onTipsSnippetType3CustomCardTipClicked(data: ZTipPillViewData?, isSelected: Boolean) {}
        override fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData) { entered.add(data.customTipAmount) }
        override fun saveButtonState(state: Boolean, data: ZTipPillViewData?, isCurrentlySelected: Boolean, fromTextChange: Boolean) {}
        override fun onCustomCardTipAmountFocusChanged(hasFocus: Boolean, data: ZTipPillViewData?, snippetData: TipsSnippetDataType3?) {}
        override fun onResetTipButtonClicked(zTipPillViewData: TipsSnippetDataType3) {}
        override fun onTipsSnippetType3ToggleKeyboard(show: Boolean, focusedView: View, data: TipsSnippetDataType3?) {}
        override fun setShownSaveTipCheckboxAnimation(didShow: Boolean) {}
        override fun haveShownSaveTipCheckboxAnimation(): Boolean = true
        override fun showTooltip(tooltipData: TooltipActionData, pos: Int, view: View?) {}
    }

    @Test
    fun aSavedAmountLabelsTheCustomPillAndACancelRestoresTheSavedOne() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val renderer = TipsSnippetViewRendererType3(interaction)
        // A fixed pill with a set amount, at index 0 of the pill list.
        val fixed = ZTipPillViewData(amount = 20.0, currency = "Rs")
        // The custom pill, at index 1, with "50" already typed into its text field.
        val custom = ZTipPillViewData(currency = "Rs", customTipCard = true, customTipAmount = "50", textfield = ZTipPillViewData.TipTextFieldData())
        val data = TipsSnippetDataType3(pillButtons = listOf(fixed, custom), currency = "Rs")
        val holder = renderer.createViewHolder(FrameLayout(activity))
        renderer.bindItem(data, holder)
        val pills = (holder.itemView as TipsSnippetType3).tipOptionsView

        renderer.bindWithPayloads(data, holder, listOf(TipsSnippetViewRendererType3.UpdatePayload(saveButtonClicked = true)))
        // The typed "50" with currency "Rs" is expected to give the label "Rs50 ", including its
        // trailing space, and the amount 50.0.
        assertEquals("Rs50 ", custom.text)
        assertEquals(50.0, custom.amount!!, 0.0)
        // Index 1 is the custom pill's position in pillButtons.
        assertEquals(1, pills.previouslySelectedStateIndex)

        // A typed amount that is not a number is dropped, with its selection.
        custom.customTipAmount = "5o"
        renderer.bindWithPayloads(data, holder, listOf(TipsSnippetViewRendererType3.UpdatePayload(saveButtonClicked = true)))
        assertNull(custom.amount)
        // The entered callback fires on both saves, including the one whose text does not parse.
        assertEquals(listOf<String?>("50", "5o"), entered)

        // Cancelling goes back to the pill saved before: its field shows its amount again.
        custom.amount = 75.9
        renderer.bindWithPayloads(data, holder, listOf(TipsSnippetViewRendererType3.UpdatePayload(saveButtonClicked = false)))
        // Trace: 75.9 is expected to come back as "75", dropping the fraction rather than rounding
        // to 76.
        assertEquals("75", custom.customTipAmount)
        assertEquals(true, custom.isSelected)
        // The custom pill at index 1 is expected to be the selected child again.
        assertEquals(1, pills.lastSelectedChildIndex)
    }
}
