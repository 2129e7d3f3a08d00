/*
 * Gives the span-configured grid layout manager the sheet's adapter item at a position, cast to
 * UniversalRvData, or null when the sheet has no adapter.
 */
package com.zomato.android.zcommons.genericbottomsheet

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class AdapterItemProvider(private val sheet: BaseGenericBottomSheet) : SpanLayoutConfigGridLayoutManager.ItemProvider {
    override fun getItem(position: Int): Any? = sheet.adapter?.getItemOrNull(position) as UniversalRvData?
}
