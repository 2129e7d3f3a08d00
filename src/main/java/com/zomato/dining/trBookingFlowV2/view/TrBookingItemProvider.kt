/*
 * Lets the span layout manager fetch an item by position by delegating to the view model's
 * getItemAt.
 */
package com.zomato.dining.trBookingFlowV2.view

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class TrBookingItemProvider(
    val fragment: TrBookingFragment
) : SpanLayoutConfigGridLayoutManager.SpanProvider {
    override fun getItem(position: Int): Any? {
        return fragment.viewModel.getItemAt(position)
    }
}
