package com.zomato.ui.atomiclib.utils.rv.adapter

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** What a view type manager needs from its adapter: the items, and a renderer for unknown ones. */
interface ViewTypeManagerDataSource<ITEM : UniversalRvData> {
    fun getItem(position: Int): ITEM?
    fun createSpaceRenderer(): BaseAdapter<*>.SpaceRenderer
}
