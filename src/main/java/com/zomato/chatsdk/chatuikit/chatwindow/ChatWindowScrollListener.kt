/*
 * Follows the chat list's scroll phases and keeps window state in step with them. State changes
 * cycle scrollState from idle through dragging and settling back to idle, and they choose whether
 * the scroll-to-bottom button shows. Scroll deltas feed scrollOffset only while the state is not
 * idle. Each scroll also checks for the top, clears the unread count at the bottom and refreshes
 * isLastItemVisible.
 */
package com.zomato.chatsdk.chatuikit.chatwindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicInteger

class ChatWindowScrollListener(private val chatWindow: ChatWindow): RecyclerView.OnScrollListener() {

    val scrollState = AtomicInteger(RecyclerView.SCROLL_STATE_IDLE)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        // Leaving idle accepts any state, so a settle with no drag before it still counts as
        // scrolling.
        scrollState.compareAndSet(RecyclerView.SCROLL_STATE_IDLE, newState)

        chatWindow.apply {

            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    interaction?.onScrollStarted()
                    this@ChatWindowScrollListener.scrollState.compareAndSet(RecyclerView.SCROLL_STATE_IDLE, newState)
                }
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    this@ChatWindowScrollListener.scrollState.compareAndSet(RecyclerView.SCROLL_STATE_DRAGGING, newState)
                }
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // Idle can also follow dragging directly.
                    if (!this@ChatWindowScrollListener.scrollState.compareAndSet(RecyclerView.SCROLL_STATE_SETTLING, newState)) {
                        this@ChatWindowScrollListener.scrollState.compareAndSet(RecyclerView.SCROLL_STATE_DRAGGING, newState)
                    }
                }
            }

            val count = chatAdapter?.getItemCount()?.toDouble() ?: 0.0

            val threshold = count * 0.5

            // Example: 40 items give a threshold of 20. If that exceeds the constant, the first
            // visible position is 10, the list is not at the bottom and nothing is unread, the
            // button is shown.
            if (threshold > ChatWindow.SCROLL_BUTTON_ITEM_THRESHOLD) {
                val visibleItems = recyclerView.layoutManager.let {
                    // Other layout managers yield the item count, which is never below half of
                    // itself, so the button is hidden.
                    if (it is LinearLayoutManager) it.findFirstVisibleItemPosition() else chatAdapter?.getItemCount() ?: 0
                }
                val onTopOfProducts = visibleItems < threshold && !isAtBottom() && unreadMessageCount < 1

                if (onTopOfProducts) {
                    // While settling it returns early and leaves the button as it was.
                    if (RecyclerView.SCROLL_STATE_SETTLING != newState) {
                        interaction?.setScrollToBottomVisibility(true)
                    }
                    return
                }
            }

            interaction?.setScrollToBottomVisibility(false)


        }

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val state = scrollState.get()
        // accumulate the offset only while a scroll is in progress
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            // Up: dy negative
            // Down: dy positive
            chatWindow.scrollOffset.getAndAdd(dy)
            // Example: dy -300 then +500 leaves -300, then 200, which is clamped to 0.
            if (chatWindow.scrollOffset.get() > 0) chatWindow.scrollOffset.set(0)
        }

        with(chatWindow) {
            if (!canScrollVertically(-1))
                interaction?.onTopReached()

            if (isAtBottom() && unreadMessageCount > 0) {
                unreadMessageCount = 0
                interaction?.onUnreadCountChanged(0)
            }

            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            val totalCount = layoutManager?.itemCount ?: 0
            val lastVisible = layoutManager?.findLastVisibleItemPosition() ?: -1

            // Example: 50 items, last visible 48 and offset 2 give 50 <= 50, so the end counts as
            // visible.
            val scrolledToBottom = totalCount <= lastVisible + bottomVisibilityOffset
            isLastItemVisible = totalCount > 0 && scrolledToBottom
        }
    }

}
