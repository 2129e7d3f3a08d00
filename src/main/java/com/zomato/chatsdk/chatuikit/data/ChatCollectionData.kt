package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A message of the chat window: who sent it, when, its ids (the server's and the one made on the
 * device), whether it closes its sender's run of messages or the window, and whether the user has
 * read it. Messages sort by their time.
 */
interface ChatCollectionData : ChatWindowData, Comparable<ChatCollectionData> {
    val messageId: String?
    var internalMessageId: String?
    val owner: OwnerData?
    var timestamp: Long
    var isLastMessageInCollection: Boolean?
    var isLastMessageInWindow: Boolean?
    var hasPrimaryUserRead: Boolean?
    var timeData: TextData?

    /**
     * Takes the collection-level fields of the same message as it came again from the server.
     */
    fun updateMessageBody(data: ChatCollectionData) {
        ChatCollectionDataDefaults.updateMessageBody(this, data)
    }

    override fun compareTo(other: ChatCollectionData): Int = ChatCollectionDataDefaults.compareTo(this, other)

    object ChatCollectionDataDefaults {
        fun compareTo(data: ChatCollectionData, other: ChatCollectionData): Int = data.timestamp.compareTo(other.timestamp)

        fun updateMessageBody(target: ChatCollectionData, data: ChatCollectionData) {
            target.timestamp = data.timestamp
            target.timeData = data.timeData
            target.hasPrimaryUserRead = data.hasPrimaryUserRead
        }
    }

    /**
     * What every message view reports to the chat window.
     */
    interface ChatCollectionInteraction {
        fun markMessageAsRead(messageId: String?)

        /** A bubble was held down, [distance] from the top of its list item. */
        fun onBubbleLongPressed(item: BaseBubbleData?, distance: Float)
    }
}
