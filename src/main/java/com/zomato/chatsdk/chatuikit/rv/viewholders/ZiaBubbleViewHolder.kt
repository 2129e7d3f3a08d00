package com.zomato.chatsdk.chatuikit.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.snippets.ZiaBaseChatBubbleView

/** A bot bubble's holder: each bind hands [view] the bubble's data. */
class ZiaBubbleViewHolder<DATA : ZiaBaseChatBubbleDataInterface>(
    itemView: View,
    val view: ZiaBaseChatBubbleView
) : RecyclerView.ViewHolder(itemView) {

    fun setData(data: DATA) = view.setData(data)
}
