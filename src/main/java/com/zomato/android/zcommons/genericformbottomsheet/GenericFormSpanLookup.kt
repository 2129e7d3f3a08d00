/*
 * Lets the grid layout manager fetch the sheet adapter's item at a position. It gives null when
 * there is no adapter or the item is not UniversalRvData.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class GenericFormSpanLookup(val sheet: GenericFormBottomSheet) : SpanLayoutConfigGridLayoutManager.ItemProvider {
    override fun getItemAtPosition(position: Int): Any? {
        return sheet.adapter?.getItemOrNull(position) as? UniversalRvData
    }

}
