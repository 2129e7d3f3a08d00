package com.zomato.library.locations.search.model

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Both lists default to empty, so callers need no null checks on them.
 */
data class SearchResult(
    val addressItems: List<SearchResultItem> = emptyList(),
    val searchItems: List<SearchResultItem> = emptyList(),
    val shouldRetainResult: Boolean = false,
    val defaultAddressCount: Int = 2,
    val collapsedAddressTitle: TextData? = null
)
