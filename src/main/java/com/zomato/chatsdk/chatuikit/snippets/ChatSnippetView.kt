/*
 * Shows one conversation row outside a list by reusing the list's view holder on a layout inflated
 * into this frame. setData stores the row and pushes each field through the holder, and a tap
 * reports the stored row.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.ChatSnippetData
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatSnippetViewHolder

/**
 * A conversation row as a view of its own (the list's holder binds its fields); a tap hands the
 * row's data to its interaction.
 */
class ChatSnippetView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    var interaction: ChatSnippetViewHolder.ChatSnippetInteraction? = null,
) : FrameLayout(ctx, attrs) {

    var data: ChatSnippetData? = null
        private set

    /**
     * The holder receives the interaction passed at construction; assigning interaction later
     * changes only this view's tap handler, not the holder's.
     */
    private val holder = ChatSnippetViewHolder(LayoutInflater.from(ctx).inflate(R.layout.chat_snippet, this, true), interaction)

    init {
        // Reports null if tapped before setData.
        setOnClickListener { interaction?.onItemClick(data) }
    }

    fun setData(item: ChatSnippetData?) {
        data = item
        holder.setTitle(item?.title)
        holder.setSubtitle(item?.subtitle)
        holder.setGroupPicture(item?.groupPicture)
        holder.setUnreadCount(item?.unreadCount)
        holder.setDeliveryStatus(item?.deliveryStatus)
        holder.setPrefixSubtitle(item?.prefixSubtitle)
        holder.setSubtitleIcon(item?.subtitleIcon)
    }
}
