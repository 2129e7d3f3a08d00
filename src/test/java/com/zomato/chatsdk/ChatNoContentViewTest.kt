/*
 * Checks that the empty-state view forwards each of its two buttons to the listener given to
 * setInteraction. The retry button calls onTryAgainClicked and the ticket button calls
 * onTicketClicked, in the order they are tapped. The view is built directly from a Material-themed
 * context, and AtomicLibHost.application is set before that.
 */
package com.zomato.chatsdk

import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatNoContentViewTest {

    @Test
    fun theEmptyPageAsksAgainOrRaisesATicket() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val view = ChatSDKNoContentView(ContextThemeWrapper(AtomicLibHost.application, com.google.android.material.R.style.Theme_MaterialComponents_Light))
        val taps = mutableListOf<String>()
        view.setInteraction(object : ChatSDKNoContentView.InteractionListener {
            override fun onTryAgainClicked(extraData: HashMap<String, Any>?) { taps += "again" }
            override fun onTicketClicked() { taps += "ticket" }
        })

        // Retry is tapped before ticket, so the order of the list shows that each button reaches
        // its own callback.
        view.findViewById<View>(R.id.no_content_retry).performClick()
        view.findViewById<View>(R.id.no_content_ticket).performClick()

        assertEquals(listOf("again", "ticket"), taps)
    }
}
