package com.zomato.chatsdk.chatuikit.chatwindow

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicInteger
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

    /** What the window tells its screen as it is scrolled. */
    interface ChatWindowInteraction {
        fun onScrollStarted()
        fun setScrollToBottomVisibility(visible: Boolean)
        fun onTopReached()
        fun onUnreadCountChanged(count: Int)
    }

    var interaction: ChatWindowInteraction? = null

    /** How far up the list has been scrolled by the user (0 or less). */
    val scrollOffset = AtomicInteger(0)

    /** The messages that came while the newest was out of sight. */
    var unreadMessageCount = 0

    /** How many rows short of the last one still count as the bottom. */
    var bottomVisibilityOffset = 1

    /** Whether the newest message is in sight. */
    var isLastItemVisible = true

    /** Whether the list cannot move further down. */
    fun isAtBottom(): Boolean = !canScrollVertically(1)

    init {
        addOnScrollListener(ChatWindowScrollListener(this))
    }

    companion object {
        /** Half the rows must be more than this for the scroll-to-bottom button to show. */
        const val SCROLL_BUTTON_ITEM_THRESHOLD = 10

        /** Shows the messages in the window's list; true scrolls to the newest. */
        @JvmStatic
        fun updateMessages(window: ChatWindow, messages: List<*>, scrollToEnd: Boolean) {
            (window.adapter as? UniversalAdapter)?.setItems(messages.filterIsInstance<UniversalRvData>())
            if (scrollToEnd && messages.isNotEmpty()) window.scrollToPosition(messages.size - 1)
        }
    }
}
