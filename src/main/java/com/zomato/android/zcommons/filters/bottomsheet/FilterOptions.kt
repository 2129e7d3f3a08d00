package com.zomato.android.zcommons.filters.bottomsheet

import com.zomato.android.zcommons.filters.data.SearchData
import java.io.Serializable

/** What a filters sheet was opened with ([FilterDTO]'s options): its dialog and the filter keys applied. */
class FilterOptions(
    val filterDialogObject: SearchData.FilterDialogObject? = null,
    val appliedFilters: HashSet<String>? = null
) : Serializable
