/*
 * Lets the grid layout manager fetch the item at a position by asking the fragment's adapter
 * directly.
 */
package com.zomato.dining.resPageV2

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ResPageV2ItemLookup(private val fragment: ResPageV2Fragment) : SpanLayoutConfigGridLayoutManager.ItemProvider {
    override fun getItemAt(position: Int): Any? {
        return fragment.getRvAdapter().getItem(position)
    }
}
