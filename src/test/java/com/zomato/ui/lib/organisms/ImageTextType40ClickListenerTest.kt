/*
 * This checks ImageTextType40ClickListener built for a V3ImageTextSnippetType48 view with case 21.
 * A click passes the bound data's click action to the view's interaction, and a click after
 * rebinding to data with no action passes nothing on.
 */
package com.zomato.ui.lib.organisms

import androidx.test.core.app.ApplicationProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextType40ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type48.V3ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type48.V3ImageTextSnippetType48
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageTextType40ClickListenerTest {

    @Test
    fun case21ReportsTheClickActionAndNothingWithoutOne() {
        val actions = mutableListOf<ActionItemData?>()
        val view = V3ImageTextSnippetType48(ApplicationProvider.getApplicationContext(), interaction = object : V3ImageTextSnippetType48.V3ImageTextSnippetType48Interaction {
            override fun onV3ImageTextSnippetType48Click(data: ActionItemData?) { actions.add(data) }
        })
        val action = ActionItemData("deeplink")
        val listener = ImageTextType40ClickListener(view, 21)

        view.setData(V3ImageTextSnippetDataType48(clickAction = action))
        listener.onClick(view)
        // Rebinding with default data leaves no click action. The next click must add no entry at
        // all, not even null, for the list to equal listOf(action).
        view.setData(V3ImageTextSnippetDataType48())
        listener.onClick(view)

        assertEquals(listOf(action), actions)
    }
}
