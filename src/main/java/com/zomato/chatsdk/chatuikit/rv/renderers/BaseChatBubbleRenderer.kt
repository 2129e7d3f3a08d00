package com.zomato.chatsdk.chatuikit.rv.renderers

import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.rv.viewholders.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/**
 * A chat bubble's renderer: its holder hands the bubble its data on every bind; a partial rebind
 * goes to [bindPayloads] with the bubble's holder.
 */
abstract class BaseChatBubbleRenderer<T : BaseBubbleData>(type: Class<T>) : BaseViewRenderer2<T, RecyclerView.ViewHolder>(type) {

    override fun bindItem(item: T, holder: RecyclerView.ViewHolder?) {
        super.bindItem(item, holder)
        @Suppress("UNCHECKED_CAST")
        (holder as? DelegatingViewHolder<T>)?.setData(item)
    }

    override fun bindWithPayloads(item: T, holder: RecyclerView.ViewHolder?, payloads: List<Any>) {
        super.bindWithPayloads(item, holder, payloads)
        @Suppress("UNCHECKED_CAST")
        (holder as? DelegatingViewHolder<T>)?.let { bindPayloads(item, it, payloads) }
    }

    /** A partial rebind of a bubble; by default nothing beyond the full bind. */
    open fun bindPayloads(data: T, holder: DelegatingViewHolder<T>, payloads: List<Any>) {}
}
