package com.zomato.chatsdk.chatuikit.chatwindow

import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseBubbleRebindEvent
import com.zomato.chatsdk.chatuikit.data.ChatCollectionData
import com.zomato.chatsdk.chatuikit.data.ChatWindowData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Marks the bubble at position as no longer last in the window, recomputes its tail against the
 * last collection in newMessageList, then rebinds it.
 */
class MessageTailUpdater(private val newMessageList: List<UniversalRvData>,
                         private val windowData: ChatWindowData,
                         private val chatWindow: ChatWindow,
                         private val position: Int): Runnable {
    override fun run() {
        val hasMultipleMessages = newMessageList.size > 1
        var previousCollectionData: ChatCollectionData? = null
        // only the last window item counts, and only if it is a collection
        for (i in newMessageList.size - 1 downTo 0) {
            if (newMessageList[i] is ChatWindowData) {
                previousCollectionData = newMessageList[i] as? ChatCollectionData
                break
            }
        }
        // Nothing happens when no collection is found or windowData is not a bubble.
        previousCollectionData?.let { prevCollectionData ->
            val bubbleData = windowData as? BaseBubbleData
            bubbleData?.let {

                it.isLastMessageInWindow = false
                // the bubble ends its collection when several messages arrived
                // or when its sender differs from the previous collection's sender
                it.isLastMessageInCollection =
                    hasMultipleMessages || it.owner != prevCollectionData.owner

                // Passes UPDATE_TAIL_AND_MARGIN as the payload so the holder can refresh just that
                // part.
                chatWindow.chatAdapter?.notifyItemChanged(
                    position,
                    BaseBubbleRebindEvent.UPDATE_TAIL_AND_MARGIN
                )
            }
        }
    }
}
