package com.zomato.android.zcommons.filters.utils

import com.zomato.android.zcommons.filters.data.FilterObject.FilterItem
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.ui.atomiclib.data.text.TextData

/** What the filter dialog reads from the page that opens it, and what it tells the page back. */
interface FilterConfig {
    var filterDialogObject: SearchData.FilterDialogObject?
    val filterInfo: SearchData.FilterInfo?
    val dialogFixedMaxHeight: Int

    fun shouldFixSheetHeight(): Boolean
    fun shouldTrackFilterModel(): Boolean
    fun onFiltersAppliedFromDialog(appliedKeys: Set<String>, removedKeys: Set<String>, modalMap: Map<String, TextData>)
    fun onFilterDialogClearAllClicked(list: List<FilterItem>)
}
