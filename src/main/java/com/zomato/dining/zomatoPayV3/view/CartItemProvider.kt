package com.zomato.dining.zomatoPayV3.view

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class CartItemProvider(val fragment: ZomatoPayV3CartFragment) : SpanLayoutConfigGridLayoutManager.ItemProvider {
    /**
     * Lets the grid layout manager fetch the adapter item at a position, for example to pick its
     * span.
     */
    override fun getItem(position: Int): Any? {
        return ZomatoPayV3CartFragment.ZomatoPayCartCompanion.run {
            fragment.adapter.getItemAt(position)
        }
    }
}
