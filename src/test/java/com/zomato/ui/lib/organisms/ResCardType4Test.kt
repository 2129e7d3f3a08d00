/*
 * Binds ZV2RestaurantCardType4 with seven bottom images, a tail button and a right block. It then
 * taps the right block and checks both the number of children in the bottom row and the action
 * type that Interaction.onRightBlockClicked receives.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Restaurant card type 4: its bottom row of images and the right block. */
@RunWith(RobolectricTestRunner::class)
class ResCardType4Test {

    @Test
    fun theBottomRowShowsAtMostFiveImagesAndItsTailButtonAndTheRightBlockSendsItsAction() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val actions = ArrayList<String?>()
        val card = ZV2RestaurantCardType4(activity, interaction = object : ZV2RestaurantCardType4.Interaction {
            override fun onBottomContainerClicked(action: ActionItemData?) {}
            override fun onRightBlockClicked(clickAction: ActionItemData?) { actions.add(clickAction?.actionType) }
            override fun onTrailingBlockClicked(clickAction: ActionItemData?) {}
            override fun onBottomButtonClicked(clickAction: ActionItemData?) {}
            override fun onResCardType4SnippetClicked(data: V2RestaurantCardDataType4) {}
        })
        // One image entry is reused seven times; the test checks only how many views the row gets,
        // never the image itself.
        val image = """{"url":"https://localhost/a.png","aspect_ratio":1.5}"""
        // The seven images plus tail_button exceed the row's limit, which is the case under test.
        val data = Gson().fromJson(
            """{"title":{"text":"Cafe"},
               "bottom_container":{"items":[$image,$image,$image,$image,$image,$image,$image],"tail_button":{"text":"+2"}},
               "right_block":{"top_container":{"title":{"text":"4.2"}},"click_action":{"type":"ratings"}}}""",
            V2RestaurantCardDataType4::class.java
        )

        card.setData(data)
        // The tap goes to rightContainerView, and the reported type "ratings" comes from
        // right_block's click_action.
        card.findViewById<View>(R.id.rightContainerView).performClick()

        // Six children means five images plus the tail button, 5 + 1 = 6, so the sixth and seventh
        // images get no view.
        assertEquals(6, card.findViewById<LinearLayout>(R.id.bottom_container).childCount)
        assertEquals(listOf<String?>("ratings"), actions)
    }
}
