/*
 * Lets the span-config grid layout manager look up the item at a position through the holder's
 * adapter; the result may be null.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData

class SnapItemProvider(private val holder: BaseHorizontalListSnapViewHolder<BaseHorizontalSnapRvData>) : SpanLayoutConfigGridLayoutManager.ItemProvider {
    override fun getItem(position: Int): Any? {
        return holder.universalAdapter.getItemOrNull(position)
    }
}
