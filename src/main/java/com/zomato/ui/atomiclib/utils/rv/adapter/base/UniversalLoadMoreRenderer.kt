package com.zomato.ui.atomiclib.utils.rv.adapter.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/**
 * Renders the load-more row that a UniversalAdapter adds at the end of its list while a page
 * loads; its state says whether to show the loader or the error.
 */
class UniversalLoadMoreRenderer(private val handler: UniversalAdapter.LoadMoreHandler) :
    BaseViewRenderer2<UniversalLoadMoreRenderer.LoadMoreRendererData, LoadMoreBaseViewHolder>(LoadMoreRendererData::class.java) {

    /** The load-more row; failed when the last page could not be loaded. */
    data class LoadMoreRendererData(var failed: Boolean = false, var message: String? = null) : UniversalRvData

    override fun createViewHolder(parent: ViewGroup): LoadMoreBaseViewHolder =
        handler.getLoadMoreViewHolder(parent.context)

    override fun bindItem(item: LoadMoreRendererData, holder: LoadMoreBaseViewHolder?) {
        super.bindItem(item, holder)
        if (item.failed) holder?.onLoadFailed(item, item.message) else holder?.bindLoader()
    }

    override fun isStateListAnimatorEnabled(): Boolean = false

    override fun onViewRecycled(holder: LoadMoreBaseViewHolder) {
        holder.onLoadCompleted(null)
    }

    @Suppress("UNCHECKED_CAST")
    fun asRenderer(): BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder> =
        this as BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>
}
