/*
 * Checks the unread badge on a chat-list row. ChatSnippetViewHolder.setUnreadCount shows a
 * positive count as text and hides the badge with GONE when the count drops to zero. The row is
 * inflated from chat_snippet with no parent and wrapped in a holder whose second argument is null.
 */
package com.zomato.chatsdk

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatSnippetViewHolder
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatSnippetRowTest {

    @Test
    fun unreadCountShowsOnlyWhileMessagesAreUnread() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val context = ContextThemeWrapper(AtomicLibHost.application, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val view = LayoutInflater.from(context).inflate(R.layout.chat_snippet, null)
        val holder = ChatSnippetViewHolder(view, null)
        val count = view.findViewById<TextView>(R.id.chat_snippet_unread_count)

        holder.setUnreadCount(3)
        assertEquals(View.VISIBLE, count.visibility)
        assertEquals("3", count.text.toString())

        // Going to zero after three shows that the badge hides again, not merely that it starts
        // out hidden.
        holder.setUnreadCount(0)
        assertEquals(View.GONE, count.visibility)
    }
}
