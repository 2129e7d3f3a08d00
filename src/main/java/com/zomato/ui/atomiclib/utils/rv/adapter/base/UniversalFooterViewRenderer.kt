/*
 * Renders the footer row by deferring to the adapter's FooterProvider. The provider builds the
 * holder from the parent's context, and each bind runs the base bind before handing the item to
 * that holder.
 */
package com.zomato.ui.atomiclib.utils.rv.adapter.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder

/** Renders the footer row that a UniversalAdapter adds once its last page is shown. */
class UniversalFooterViewRenderer(private val provider: UniversalAdapter.FooterProvider) :
    BaseViewRenderer2<UniversalFooterViewRenderer.FooterData, DelegatingViewHolder<UniversalFooterViewRenderer.FooterData>>(FooterData::class.java) {

    /** The data of a footer row. */
    interface FooterData : UniversalRvData

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<FooterData> =
        provider.createViewHolder(parent.context)

    override fun bindItem(item: FooterData, holder: DelegatingViewHolder<FooterData>?) {
        super.bindItem(item, holder)
        // A null holder gets no data, though the base bind has already run.
        holder?.setData(item)
    }

    override fun isStateListAnimatorEnabled(): Boolean = false

    /**
     * The cast is not checked at runtime. It holds because the view type manager sends this
     * renderer only items whose class is FooterData or extends it.
     */
    @Suppress("UNCHECKED_CAST")
    fun asRenderer(): BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder> =
        this as BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>
}
