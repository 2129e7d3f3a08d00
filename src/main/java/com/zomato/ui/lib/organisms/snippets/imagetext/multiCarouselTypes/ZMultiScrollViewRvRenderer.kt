/*
 * Renders ZMultiScrollViewRvData rows. Each holder wraps a new full-width ZMultiScrollViewRv wired
 * to the shared interaction listener. Binding then sets the row's height from the item's section
 * count.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class ZMultiScrollViewRvRenderer(private val interaction: ZMultiScrollViewRv.InteractionListener) :
    SnippetViewRenderer<ZMultiScrollViewRvData>(
        ZMultiScrollViewRvData::class.java,
    ) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZMultiScrollViewRvData> {
        val zMultiScrollViewRv = ZMultiScrollViewRv(parent.context)
        zMultiScrollViewRv.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        zMultiScrollViewRv.setInteraction(interaction)
        // The same view is passed as both the holder's item view and its binder.
        return DelegatingViewHolder(zMultiScrollViewRv, zMultiScrollViewRv)
    }

    override fun bindItem(item: ZMultiScrollViewRvData, holder: DelegatingViewHolder<ZMultiScrollViewRvData>?) {
        super.bindItem(item, holder)
        holder?.itemView?.let { itemView ->
            // Each section takes an equal share of the display width as its height
            val height = holder.itemView?.context?.takeIf { item.sectionCount > 0 }?.let {
                AtomicViewUtils.getDisplayWidth(it) / item.sectionCount
            } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            // New layout params replace the old ones on every bind, so a recycled holder takes
            // this item's height.
            itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        }
    }

    companion object {
    }
}
