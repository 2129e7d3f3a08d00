/*
 * Drives ZV2ResCardType12 inside a Robolectric activity. Each test points the atomic library at
 * the test application, builds an activity with AppTheme, decodes card data from JSON with Gson,
 * binds it with setData and then reads the inflated views by id. The first test records the action
 * type that a tap on the bottom container hands to the Interaction listener. The second binds
 * twice on one card, so a visibility set by an earlier bind must not carry over into a later one.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import androidx.test.core.app.ApplicationProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardData12
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardType12
import com.zomato.ui.lib.utils.NudgeInfoData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Restaurant card type 12: its bottom strip and the additional info under it. */
@RunWith(RobolectricTestRunner::class)
class ResCardType12Test {

    @Test
    fun theBottomStripShowsItsTitleAndATapSendsItsActionWhileMissingInfoIsHidden() {
        // Each test assigns the host application itself before building anything, so no test
        // depends on another having run first.
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        // The theme is applied before the card is constructed, so the card's views are created
        // under AppTheme.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val actions = ArrayList<String?>()
        val card = ZV2ResCardType12(activity, interaction = object : ZV2ResCardType12.Interaction {
            override fun onTopContainerClick(actionItem: ActionItemData?) {}
            // Only this callback records anything; each tap adds the action's type, or null when
            // the action item itself is null.
            override fun onBottomContainerClick(actionItem: ActionItemData?) { actions.add(actionItem?.actionType) }
            override fun onSubtitleButtonClick(actionItem: ActionItemData?) {}
            override fun onRightButtonClick(actionItem: ActionItemData?) {}
            override fun onAdditionalInfoClick(actionItem: ActionItemData?) {}
            override fun onNudgeAction(view: LinearLayout, nudgeInfo: NudgeInfoData) {}
        })
        // The JSON has no additional_info key, so that field stays unset after decoding.
        val data = Gson().fromJson(
            """{"title":{"text":"Cafe"},
               "bottom_container":{"title":{"text":"Flat 20% off"},"click_action":{"type":"offers"}}}""",
            ZV2ResCardData12::class.java
        )

        card.setData(data)
        // performClick runs the click listener synchronously, so the list is already filled when
        // the asserts run.
        card.findViewById<View>(R.id.bottom_container).performClick()

        assertEquals("Flat 20% off", card.findViewById<TextView>(R.id.bottom_text).text.toString())
        assertEquals(listOf<String?>("offers"), actions)
        // With no additional info in the data, the container is hidden rather than left on screen
        // empty.
        assertEquals(View.GONE, card.findViewById<View>(R.id.additional_info_container).visibility)
    }

    @Test
    fun aCardBoundWithoutAdditionalInfoShowsItWhenReboundWithIt() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val card = ZV2ResCardType12(activity)
        val gson = Gson()

        card.setData(gson.fromJson("""{"title":{"text":"Cafe"}}""", ZV2ResCardData12::class.java))
        // The same card is rebound with additional_info present; the assert passes only if setData
        // makes the container visible again after the first bind hid it.
        card.setData(gson.fromJson("""{"title":{"text":"Bistro"},"additional_info":{"title":{"text":"Pure veg"}}}""", ZV2ResCardData12::class.java))

        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.additional_info_container).visibility)
    }
}
