/*
 * Gives the span grid layout manager the sheet's adapter item at a position, or null when the
 * sheet has no adapter.
 */
package com.zomato.android.zcommons.filters.bottomsheet

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class SpanSizeProvider(
    val sheet: FiltersBottomSheet
) : SpanLayoutConfigGridLayoutManager.ItemProvider {
    override fun getItemAtPosition(position: Int): Any? {
        return sheet.adapter?.getItemOrNull(position)
    }
}
