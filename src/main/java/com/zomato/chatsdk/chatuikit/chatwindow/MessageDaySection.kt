/*
 * Holds the message items of one day section, finds an item by either message id, and sorts
 * sections by timestamp.
 */
package com.zomato.chatsdk.chatuikit.chatwindow

class MessageDaySection(val timestamp: Long) : Comparable<MessageDaySection> {
    val items = ArrayList<MessageSectionItem>()
    val dayMillis = 1000 * 60 * 60 * 24

    /**
     * Returns the first match by linear scan; a null argument matches an item whose messageId is
     * also null.
     */
    fun findByMessageId(messageId: String?): MessageSectionItem? {
        for (item in items) {
            if (item.chatCollectionData.messageId == messageId) return item
        }
        return null
    }

    fun findByInternalMessageId(internalMessageId: String): MessageSectionItem? {
        for (item in items) {
            if (item.chatCollectionData.internalMessageId == internalMessageId) return item
        }
        return null
    }

    override fun compareTo(other: MessageDaySection) = timestamp.compareTo(other.timestamp)
}
