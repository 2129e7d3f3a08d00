/*
 * Supplies the grid span layout with items by position from the chat adapter. It gives null when
 * the adapter is missing or the item is not UniversalRvData.
 */
package com.zomato.chatsdk.chatuikit.chatwindow

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ChatSpanSizeProvider(private val chatWindow: ChatWindow): SpanLayoutConfigGridLayoutManager.ItemProvider {
    override fun getItem(position: Int): UniversalRvData? {
        return chatWindow.chatAdapter?.getItemOrNull(position) as? UniversalRvData
    }
}
