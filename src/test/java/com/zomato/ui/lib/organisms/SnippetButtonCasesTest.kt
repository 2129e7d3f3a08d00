/*
 * Checks, for four snippets, which listener method a tap reaches and what that method receives.
 * Each test gets a themed activity from activity(), binds data decoded with Gson, taps a view
 * chosen by its child position and compares what the listener recorded with the bound data by
 * identity. single() also makes each assert fail unless exactly one call was recorded. The scratch
 * card test binds twice on one view, so it also shows that the callback chosen follows the data of
 * the latest bind.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetType1
import com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1
import com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetType1View
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetType1View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The cases the merged dispatchers ran for these snippets, now run by the snippets themselves. */
@RunWith(RobolectricTestRunner::class)
class SnippetButtonCasesTest {

    /**
     * Each call sets the host application and builds a new activity with AppTheme, so every test
     * gets its own activity.
     */
    private fun activity(): Activity {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        return Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
    }

    @Test
    fun aMultilineSnippetsBottomButtonHandsItsActionAndTheSnippetToTheListener() {
        // Each entry pairs the action with the snippet data handed over in the same call.
        val got = mutableListOf<Pair<ActionItemData?, MultilineTextSnippetDataType1?>>()
        val snippet = MultilineTextSnippetType1(activity(), interaction = object : MultilineTextSnippetType1.MultilineTextSnippetType1Interaction {
            override fun onMultilineButtonClicked(data: ActionItemData?, type: MultilineTextSnippetDataType1?) { got.add(data to type) }
        })
        val data = Gson().fromJson(
            """{"title":{"text":"Pay"},"bottom_button":{"text":"Go","click_action":{"type":"deeplink"}}}""",
            MultilineTextSnippetDataType1::class.java
        )
        snippet.setData(data)
        // The bottom button is taken to be the snippet's last child.
        snippet.getChildAt(snippet.childCount - 1).performClick()
        assertEquals("deeplink", got.single().first?.actionType)
        // assertSame shows the listener receives the very object that was bound, not an equal
        // copy.
        assertSame(data, got.single().second)
    }

    @Test
    fun aSavingsSnippetsBottomButtonHandsItsActionAndTheSnippetToTheListener() {
        val got = mutableListOf<Pair<ActionItemData?, ZSavingSnippetDataType1?>>()
        val snippet = ZSavingSnippetType1View(activity(), interaction = object : ZSavingSnippetType1View.ZSavingSnippetType1ViewInteraction {
            override fun onSavingsSnippetBottomContainerClicked(data: ActionItemData?, type: ZSavingSnippetDataType1?) { got.add(data to type) }
        })
        val data = Gson().fromJson(
            """{"click_action":{"type":"open"},"bottom_button":{"text":"Go","click_action":{"type":"deeplink"}}}""",
            ZSavingSnippetDataType1::class.java
        )
        snippet.setData(data)
        // In this view, child index 1 is the bottom button.
        snippet.getChildAt(1).performClick()
        assertEquals("deeplink", got.single().first?.actionType)
        assertSame(data, got.single().second)
    }

    @Test
    fun aScratchCardWithoutAnActionReportsItsImageAndInnerSnippetElseItself() {
        val cards = mutableListOf<ScratchCardSnippetDataType1?>()
        val inner = mutableListOf<Pair<View, V2ImageTextSnippetDataType40?>>()
        val card = ScratchCardSnippetType1View(activity(), interaction = object : ScratchCardSnippetType1View.ScratchCardSnippetType1ViewInteraction {
            override fun onScratchCardSnippetType1Clicked(data: ScratchCardSnippetDataType1?) { cards.add(data) }
            override fun onZV2ImageTextSnippetType40Clicked(view: View, data: V2ImageTextSnippetDataType40?) { inner.add(view to data) }
        })
        // No click_action is given; data is an empty object, so it decodes to a non-null instance
        // with no fields set.
        val plain = Gson().fromJson("""{"data":{}}""", ScratchCardSnippetDataType1::class.java)
        card.setData(plain)
        // The tap goes to the card itself. With no action set, the inner snippet callback gets the
        // card's imageData view and the inner data.
        card.performClick()
        assertSame(card.imageData, inner.single().first)
        assertSame(plain.data, inner.single().second)

        // The same card is rebound with a click_action and no inner data.
        val withAction = Gson().fromJson("""{"click_action":{"type":"deeplink"}}""", ScratchCardSnippetDataType1::class.java)
        card.setData(withAction)
        card.performClick()
        // With an action present, the card callback receives the newly bound data.
        assertSame(withAction, cards.single())
        // The inner callback still has only the one entry from the first tap, so the second tap
        // went only to the card callback.
        assertEquals(1, inner.size)
    }

    @Test
    fun aProgressSnippetsRightButtonHandsItsButtonToTheListener() {
        val got = mutableListOf<ButtonData?>()
        val snippet = ProgressSnippetType1(activity(), interaction = object : ProgressSnippetType1.ProgressSnippetType1Interaction {
            override fun onProgressSnippetType1RightButtonClicked(data: ButtonData?) { got.add(data) }
        })
        val data = Gson().fromJson("""{"right_button":{"text":"Retry","click_action":{"type":"retry"}}}""", ProgressSnippetType1Data::class.java)
        snippet.setData(data)
        // In this snippet, child index 0 is the right button.
        snippet.getChildAt(0).performClick()
        // The listener gets the bound rightButtonData object itself.
        assertSame(data.rightButtonData, got.single())
    }
}
