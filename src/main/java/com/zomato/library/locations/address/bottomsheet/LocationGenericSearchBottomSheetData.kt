/*
 * Bottom sheet data for a location search list, passing header and items to GenericBottomSheetData
 * with fixed non-draggable, zero-radius and "location_city" settings.
 */
package com.zomato.library.locations.address.bottomsheet

import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.snippets.SnippetResponseData

data class LocationGenericSearchBottomSheetData(
    val searchItems: ArrayList<SearchItem>,
    val showKeyboardOnStart: Boolean = false,
    val highPrioritySearchText: String? = null,
    val _header: GenericBottomSheetData.Header? = null,
    val _items: ArrayList<SnippetResponseData>? = null,
) : GenericBottomSheetData(
    header = _header,
    items = _items,
    isDraggable = false,
    interactionType = "location_city",
    cornerRadius = 0.0
)
