/*
 * Snap list holder over a plain UniversalAdapter. Binding defers to the base class, then sets up
 * the paging indicator from the same data.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.RvItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.RendererCommunicator
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData

class HorizontalSnapViewHolder(
    view: View,
    list: MutableList<in BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>,
    rendererCommunicator: RendererCommunicator<RvItemData>? = null
) : BaseHorizontalListSnapViewHolder<HorizontalSnapRvData>(view, list, rendererCommunicator) {


    /**
     * A single adapter is created per holder and handed to the base class through
     * universalAdapter.
     */
    private val adapter: UniversalAdapter = UniversalAdapter(list)

    override fun bindData(data: HorizontalSnapRvData) {
        super.bindData(data)
        // Runs after super.bindData, so the indicator sees the list as the base class left it.
        setupPagingIndicator(data)
    }

    override val universalAdapter: UniversalAdapter get() = adapter
}
