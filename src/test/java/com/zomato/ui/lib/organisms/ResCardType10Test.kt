/*
 * One Robolectric case binds five labels and a bottom button to a ZV2RestaurantCardType10, with a
 * SnippetInteraction set through setInteraction to collect performed actions. It checks where the
 * first label lands, how many children text_container gets and which action the bottom button
 * runs.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.v2type10.ZV2RestaurantCardType10
import com.zomato.ui.lib.organisms.snippets.rescards.v2type10.ZV2RestaurantCardType10Data
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The restaurant card, type 10: its label lines and its bottom button. */
@RunWith(RobolectricTestRunner::class)
class ResCardType10Test {

    @Test
    fun labelsAfterTheThirdGetRowsOfTheirOwnAndTheBottomButtonRunsItsAction() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val card = ZV2RestaurantCardType10(activity, null)
        val actions = mutableListOf<ActionItemData>()
        card.setInteraction(object : SnippetInteraction {
            override fun performAction(actionItemData: ActionItemData) { actions.add(actionItemData) }
        })
        // Five labels. The first is expected in zTextView1, and text_container is expected to hold
        // two children, which the test name reads as labels four and five each taking a row of
        // their own.
        val data = Gson().fromJson(
            """{"labels":[{"text":"Cafe Blue"},{"text":"Italian"},{"text":"2 km"},{"text":"Open now"},{"text":"Offers"}],
               "bottom_button":{"text":"Book","click_action":{"type":"deeplink"}}}""",
            ZV2RestaurantCardType10Data::class.java
        )

        card.setData(data)
        // The button's deeplink click action must reach performAction exactly once.
        card.findViewById<TextView>(R.id.bottom_button).performClick()

        assertEquals("Cafe Blue", card.findViewById<TextView>(R.id.zTextView1).text.toString())
        assertEquals(2, card.findViewById<LinearLayout>(R.id.text_container).childCount)
        assertEquals(listOf("deeplink"), actions.map { it.actionType })
    }
}
