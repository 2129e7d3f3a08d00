package com.zomato.chatsdk.chatuikit.chatwindow

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The list of a chat's messages. */
open class ChatWindow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** The window's message adapter, once one is set. */
    val chatAdapter: UniversalAdapter?
        get() = adapter as? UniversalAdapter

    companion object {
        /** Shows the messages in the window's list; true scrolls to the newest. */
        @JvmStatic
        fun updateMessages(window: ChatWindow, messages: List<*>, scrollToEnd: Boolean) {
            (window.adapter as? UniversalAdapter)?.setItems(messages.filterIsInstance<UniversalRvData>())
            if (scrollToEnd && messages.isNotEmpty()) window.scrollToPosition(messages.size - 1)
        }
    }
}
