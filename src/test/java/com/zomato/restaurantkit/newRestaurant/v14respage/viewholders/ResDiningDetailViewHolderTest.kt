/*
 * Builds the dining detail view holder directly, with a Material-themed context and an interaction
 * that records what it is sent. It binds one row holding a two-state subtitle and a button, then
 * taps both. The subtitle starts on its collapsed text and shows the expanded one after its tap.
 * The button hands its click action to the interaction, which collects it in a list.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewholders

import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResDiningDetailRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResDiningDetailsData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The dining detail row runs its own taps: the subtitle opens its expanded text, the button sends its action. */
@RunWith(RobolectricTestRunner::class)
class ResDiningDetailViewHolderTest {

    @Test
    fun aSubtitleTapShowsTheExpandedTextAndAButtonTapSendsItsAction() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val sent = mutableListOf<ActionItemData?>()
        val interaction = object : ResDiningDetailInteraction {
            override fun onActionItemClicked(actionItemData: ActionItemData?, shouldDismissOnClick: Boolean) {
                sent.add(actionItemData)
            }
        }
        // The ContextThemeWrapper supplies a Material Components theme for the views the holder
        // inflates, which the plain application context does not carry.
        val view = ResDiningDetailViewHolder(
            ContextThemeWrapper(AtomicLibHost.application, com.google.android.material.R.style.Theme_MaterialComponents_Light),
            interaction = interaction
        )
        val action = ActionItemData("deeplink")
        // SubtitleData takes the collapsed text first and the expanded text second. The button's
        // clickAction is the very object the interaction is expected to receive.
        view.setData(
            ResDiningDetailRendererData(
                ResDiningDetailsData(
                    subtitle = ResDiningDetailsData.SubtitleData(TextData("Open now"), TextData("Open now, till 11 pm")),
                    button = ButtonData().apply { text = "Book a table"; clickAction = action }
                )
            )
        )
        assertEquals("Open now", view.subtitleView.text.toString())

        view.subtitleView.performClick()
        view.buttonView.performClick()

        assertEquals("Open now, till 11 pm", view.subtitleView.text.toString())
        // Exactly one entry: the subtitle tap sends nothing to the interaction, and the button tap
        // sends its action once.
        assertEquals(listOf(action), sent)
    }
}
