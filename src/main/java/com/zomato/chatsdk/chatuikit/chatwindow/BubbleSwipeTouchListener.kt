/*
 * Turns a finished sideways drag on a message row into a swipe callback. When the touch ends or is
 * cancelled and the row has moved far enough, it fetches the row's item from the chat adapter. For
 * bubble items it reports a right or left swipe and plays the swipe feedback on the row. It
 * returns false, so the event is never consumed here.
 */
package com.zomato.chatsdk.chatuikit.chatwindow

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlin.math.abs

class BubbleSwipeTouchListener(
    private val swipeCallback: ChatWindow.ChatWindowSwipeCallback,
    private val viewHolder: RecyclerView.ViewHolder,
    private val chatWindow: ChatWindow
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        with(swipeCallback) {
            with(viewHolder) {
                with(chatWindow) {
                    // Rewritten on every event, so it is true only at up or cancel and reads false
                    // during the drag.
                    isTapped = event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP
                    // Example: maxSwipeDistance 100 needs at least 60 dp, converted to pixels, in
                    // either direction.
                    if (isTapped && abs(itemView.translationX) >= AtomicViewUtils.dpToPx(
                            maxSwipeDistance * 0.6f
                        )
                    ) {
                        if (itemView.translationX > 0) {
                            val swipeItem = chatAdapter?.getItemOrNull(adapterPosition) as? UniversalRvData
                            if (swipeItem is BaseBubbleData) {
                                interaction?.onBubbleSwipedRight(swipeItem)
                                ChatViewHelper.onSwipeActionTriggered(itemView)
                            }
                        } else {
                            val swipeItem = chatAdapter?.getItemOrNull(adapterPosition) as? UniversalRvData
                            if (swipeItem is BaseBubbleData) {
                                interaction?.onBubbleSwipedLeft(swipeItem)
                                ChatViewHelper.onSwipeActionTriggered(itemView)
                            }
                        }
                    }

                }
            }
        }
        return false
    }
}
