/*
 * Lets the span-config grid layout manager fetch the item at a position by passing the position to
 * the adapter's getItemAt.
 */
package com.zomato.android.zcommons.zStories

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class SpanSizeProvider(private val adapter: UniversalAdapter) : SpanLayoutConfigGridLayoutManager.ItemProvider {
    override fun getItem(position: Int): Any? {
        return adapter.getItemAt(position)
    }
}
