package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.RvItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.RendererCommunicator
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData

class HorizontalSnapViewHolder(
    view: View,
    list: List<BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>,
    rendererCommunicator: RendererCommunicator<RvItemData>? = null
) : BaseHorizontalListSnapViewHolder<BaseHorizontalSnapRvData>(view, list, rendererCommunicator) {


    private val adapter: UniversalAdapter = UniversalAdapter(list)

    override fun setData(data: BaseHorizontalSnapRvData) {
        // Throws ClassCastException for any other BaseHorizontalSnapRvData subtype.
        val type37Data = data as HorizontalSnapRvData
        super.setData(type37Data)
        setupPagingIndicator(type37Data)
    }

    /**
     * Each holder owns its adapter, so items are never shared between rows.
     */
    override fun getUniversalAdapter() = adapter
}
