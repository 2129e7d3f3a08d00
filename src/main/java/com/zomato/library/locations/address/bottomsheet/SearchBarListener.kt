/*
 * Feeds search-bar text into the location search bottom sheet and reloads it through its view
 * model. Each text change filters the sheet's current search items and rebuilds the result rows
 * from the filtered list. All other search-bar events are ignored.
 */
package com.zomato.library.locations.address.bottomsheet

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.VSearchBar

class SearchBarListener(private val bottomSheet: GenericLocationSearchBottomSheet) : VSearchBar.SearchBarListener {
    override fun onTextChanged(text: String) {
        // When the sheet has no data, filtering runs on an empty list and the copy below is null,
        // so null reaches loadBottomSheetContent; with no view model nothing happens.
        val items = bottomSheet.getSearchSheetData()?.searchItems ?: listOf()
        val highPriorityText = bottomSheet.getSearchSheetData()?.highPrioritySearchText
        val filteredItems = GenericLocationSearchBottomSheet.filterSearchItems(text, highPriorityText, items)
        bottomSheet.viewModel?.loadBottomSheetContent(
            bottomSheet.getSearchSheetData()?.copy(
                searchItems = ArrayList(filteredItems),
                _items = GenericLocationSearchBottomSheet.buildResultItems(filteredItems)
            )
        )
    }

    /**
     * Rebuilds the result rows from the stored search items without filtering them.
     */
    override fun onTextSettled(clearedText: String) {
        val items = bottomSheet.getSearchSheetData()?.searchItems ?: ArrayList()
        bottomSheet.viewModel?.loadBottomSheetContent(
            bottomSheet.getSearchSheetData()?.copy(
                searchItems = items,
                _items = GenericLocationSearchBottomSheet.buildResultItems(items)
            )
        )
    }

    override fun onActionItemSelected(actionItemData: ActionItemData) {}

    override fun onCleared() {}

    override fun onTypingStarted() {}

    override fun onTextDeleted() {}

    override fun onFocusLost() {}
}
