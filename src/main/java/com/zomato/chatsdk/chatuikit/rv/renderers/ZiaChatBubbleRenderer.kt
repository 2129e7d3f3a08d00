/*
 * Shows ZiaBaseChatBubbleData in a ZiaBaseChatBubbleView. Besides the base rebind events,
 * ZiaChildVisibility payloads set the bubble's child visibility directly.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.View
import android.view.ViewGroup
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaChildVisibility
import com.zomato.chatsdk.chatuikit.rv.viewholders.ZiaBubbleViewHolder
import com.zomato.chatsdk.chatuikit.snippets.ZiaBaseChatBubbleView
import com.zomato.chatsdk.chatuikit.snippets.ZiaBaseChatBubbleView.ZiaBaseChatBubbleInteraction

class ZiaChatBubbleRenderer(
    private val interaction: ZiaBaseChatBubbleInteraction?
) : BaseZiaBubbleRenderer<ZiaBaseChatBubbleData>(
    ZiaBaseChatBubbleData::class.java
) {
    override fun createViewHolder(parent: ViewGroup): ZiaBubbleViewHolder<ZiaBaseChatBubbleData> {
        val view = ZiaBaseChatBubbleView(parent.context, interaction = interaction)
        return ZiaBubbleViewHolder(view, view)
    }

    override fun bindPayloads(
        data: ZiaBaseChatBubbleData,
        holder: ZiaBubbleViewHolder<ZiaBaseChatBubbleData>,
        payloads: List<Any>,
    ) {
        super.bindPayloads(data, holder, payloads)
        // The base events run over the whole list first, so a ZiaChildVisibility in the same batch
        // overrides the visibility set by UPDATE_MESSAGE_BODY. VISIBLE maps to View.VISIBLE and
        // any other value maps to GONE. The last such payload in the list wins.
        payloads.forEach { payload ->
            (holder.itemView as? ZiaBaseChatBubbleView)?.let { view ->
                (payload as? ZiaChildVisibility)?.let { visibility ->
                    view.setChildVisibility(
                        if (visibility == ZiaChildVisibility.VISIBLE) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    )
                }
            }
        }
    }
}
