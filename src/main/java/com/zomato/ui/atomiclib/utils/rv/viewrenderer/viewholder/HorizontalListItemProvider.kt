/*
 * Lets the span grid layout manager look up the item at a position through the holder's adapter,
 * returning whatever getItem gives.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class HorizontalListItemProvider(private val holder: HorizontalListViewHolder) : SpanLayoutConfigGridLayoutManager.SpanItemProvider {

    override fun getItemAt(position: Int): Any? {
        return holder.adapter.getItem(position)
    }
}
