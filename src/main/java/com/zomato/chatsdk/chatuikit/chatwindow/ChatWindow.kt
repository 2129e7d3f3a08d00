package com.zomato.chatsdk.chatuikit.chatwindow

import android.content.Context
import android.util.AttributeSet
import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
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
        /** A message's bubble swiped to the right (to reply to it) or to the left. */
        fun onBubbleSwipedRight(item: BaseBubbleData)
        fun onBubbleSwipedLeft(item: BaseBubbleData)
    }

    /**
     * Lets a message's row be dragged sideways, at most [maxSwipeDistance] dp, and springs it back
     * when let go ([isTapped]: the gesture ended); BubbleSwipeTouchListener tells a drag far enough
     * as a swipe.
     */
    class ChatWindowSwipeCallback(private val chatWindow: ChatWindow) : ItemTouchHelper.Callback() {
        var isTapped = false
        var maxSwipeDistance = 80f

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int =
            if (chatWindow.chatAdapter?.getItemOrNull(viewHolder.adapterPosition) is BaseBubbleData)
                makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) else 0

        override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder) = false

        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}

        // A row let go never leaves the list: asked once as the gesture ends, then reset for the next.
        override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
            if (isTapped) {
                isTapped = false
                return 0
            }
            return super.convertToAbsoluteDirection(flags, layoutDirection)
        }

        override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: ViewHolder, dX: Float, dY: Float,
                                 actionState: Int, isCurrentlyActive: Boolean) {
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                recyclerView.setOnTouchListener(BubbleSwipeTouchListener(this, viewHolder, chatWindow))
            }
            val max = AtomicViewUtils.dpToPx(maxSwipeDistance).toFloat()
            super.onChildDraw(c, recyclerView, viewHolder, dX.coerceIn(-max, max), dY, actionState, isCurrentlyActive)
        }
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
        ItemTouchHelper(ChatWindowSwipeCallback(this)).attachToRecyclerView(this)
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
