/*
 * Parses a ticket that has only top and bottom containers and binds it to ZTicketSnippetType2 on a
 * themed activity. The view should show the top title and hide the middle subtitle, since no
 * middle container is given. It should also report the bound data when the bottom button is
 * clicked.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type2.ZTicketSnippetType2
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Ticket type 2: its top, middle and bottom parts read from the server's JSON. */
@RunWith(RobolectricTestRunner::class)
class TicketSnippetType2Test {

    @Test
    fun topPartShowsItsTitleAMissingMiddleIsHiddenAndTheBottomButtonReportsTheTicket() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val data = Gson().fromJson(
            """{"top_container":{"title":{"text":"Table for 2"}},"bottom_container":{"button":{"text":"Call"}}}""",
            TicketSnippetType2Data::class.java
        )
        var tapped: TicketSnippetType2Data? = null
        // A java.lang.reflect.Proxy implements the interaction, so only the bottom-button method
        // needs handling. Every other call returns null, which suits methods returning Unit or an
        // object; a call to one with a primitive return would throw.
        val interaction = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ZTicketSnippetType2.ZTicketSnippetType2Interaction::class.java)) { _, method, args ->
            if (method.name == "onZTicketSnippetType2BottomButtonClicked") tapped = args[0] as TicketSnippetType2Data
            null
        } as ZTicketSnippetType2.ZTicketSnippetType2Interaction
        val view = ZTicketSnippetType2(activity, interaction = interaction)
        view.setData(data)

        assertEquals("Table for 2", view.findViewById<ZTextView>(R.id.tv_title_top_container).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_subtitle1_middle_container).visibility)
        view.findViewById<View>(R.id.btn_bottom_container).performClick()
        // assertSame requires the callback to carry the exact object given to setData.
        assertSame(data, tapped)
    }
}
