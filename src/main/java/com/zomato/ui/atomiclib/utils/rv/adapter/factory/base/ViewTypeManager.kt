package com.zomato.ui.atomiclib.utils.rv.adapter.factory.base

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.ViewTypeManagerDataSource
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/** Maps item classes to view types and view types to the renderers registered for them. */
interface ViewTypeManager<ITEM : UniversalRvData> {
    val dataSource: ViewTypeManagerDataSource<ITEM>
    fun register(renderer: BaseViewRenderer2<ITEM, RecyclerView.ViewHolder>)
    fun getViewType(itemClass: Class<*>): Int
    fun getRenderer(viewType: Int): BaseViewRenderer2<ITEM, RecyclerView.ViewHolder>
}
