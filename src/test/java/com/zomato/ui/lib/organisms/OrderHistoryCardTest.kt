/*
 * One Robolectric case binds JSON to an OrderHistorySnippetType1 and checks the rows built in
 * infoContainer, the status title and separator2. Each entry of text_containers is expected to
 * become one child row with its own textContainerTitle, so two entries give two rows.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.OrderHistorySnippetType1
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The order history card, type 1: its info rows and its status strip. */
@RunWith(RobolectricTestRunner::class)
class OrderHistoryCardTest {

    @Test
    fun eachTextContainerIsARowAndAColouredStatusStripHidesTheSeparatorAboveIt() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        // The card is built on an activity themed after setup, once the host's application has
        // been set.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val card = OrderHistorySnippetType1(activity)
        // The status container has a bg_color, and with it set the test expects separator2 to be
        // gone.
        val data = Gson().fromJson(
            """{"info_container":{"text_containers":[{"title":{"text":"Table for 2"}},{"title":{"text":"8:30 pm"}}]},
               "status_container":{"title":{"text":"Completed"},"bg_color":{"type":"green","tint":"100"}}}""",
            ZOrderHistorySnippetType1Data::class.java
        )

        card.setData(data)

        val rows = card.findViewById<LinearLayout>(R.id.infoContainer)
        assertEquals(2, rows.childCount)
        // Row index 1 is the second text container, whose title is "8:30 pm".
        assertEquals("8:30 pm", rows.getChildAt(1).findViewById<TextView>(R.id.textContainerTitle).text.toString())
        assertEquals("Completed", card.findViewById<TextView>(R.id.itemsBottomTitle).text.toString())
        assertEquals(View.GONE, card.findViewById<View>(R.id.separator2).visibility)
    }
}
