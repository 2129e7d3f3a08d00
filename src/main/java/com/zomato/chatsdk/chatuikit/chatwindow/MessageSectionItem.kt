/*
 * Pairs a message collection with its optional snippets; ordering follows only the collection's
 * own comparison and ignores the snippets.
 */
package com.zomato.chatsdk.chatuikit.chatwindow

import com.zomato.chatsdk.chatuikit.data.ChatCollectionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class MessageSectionItem(
    val chatCollectionData: ChatCollectionData,
    val snippets: List<UniversalRvData>? = null
) : Serializable, Comparable<MessageSectionItem> {
    override fun compareTo(other: MessageSectionItem): Int {
        return this.chatCollectionData.compareTo(other.chatCollectionData)
    }
}
