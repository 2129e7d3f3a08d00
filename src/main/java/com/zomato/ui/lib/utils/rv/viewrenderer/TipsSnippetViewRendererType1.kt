/*
 * Renders ZTipsSnippetDataType1 items with a dedicated TipsSnippetType1VH whose view comes from an
 * inflated layout. A full bind forwards the item to setData, and a partial bind with
 * ShimmerPayload toggles shimmer on the holder, which also receives the optional listener.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetType1VH
import com.zomato.ui.lib.organisms.snippets.tips.ZTipsSnippetDataType1

class TipsSnippetViewRendererType1(val listener: TipsSnippetType1VH.TipsSnippetType1Listener? = null) :
        BaseViewRenderer2<ZTipsSnippetDataType1, TipsSnippetType1VH>(ZTipsSnippetDataType1::class.java) {

    override fun createViewHolder(parent: ViewGroup): TipsSnippetType1VH {
        // Passing parent with false uses it for layout params without adding the view to it.
        val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.tip_snippet_type_1, parent, false)
        return TipsSnippetType1VH(itemView, listener)
    }

    override fun bindItem(item: ZTipsSnippetDataType1, viewHolder: TipsSnippetType1VH?) {
        super.bindItem(item, viewHolder)
        viewHolder?.setData(item)
    }

    override fun bindWithPayloads(data: ZTipsSnippetDataType1, holder: TipsSnippetType1VH?, payloads: List<Any>) {
        super.bindWithPayloads(data, holder, payloads)
        payloads.forEach {
            // Payloads of other types are ignored, and a null holder makes each call a no-op.
            if (it is ZTipsSnippetDataType1.ShimmerPayload) {
                holder?.shimmerHandling(it.startShimmer, it.shimmerOnPills)
            }
        }
    }
}
