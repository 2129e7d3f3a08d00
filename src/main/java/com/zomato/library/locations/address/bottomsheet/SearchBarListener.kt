package com.zomato.library.locations.address.bottomsheet

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.VSearchBar

class SearchBarListener(private val bottomSheet: GenericLocationSearchBottomSheet) : VSearchBar.Interaction {
    override fun onTextChanged(s: String?) {
        val items = bottomSheet.searchSheetData?.searchItems ?: listOf()
        val highPriorityText = bottomSheet.searchSheetData?.highPrioritySearchText
        // Filtering starts from the sheet's current searchItems. An empty list is used when there
        // is no sheet data.
        val filteredItems = GenericLocationSearchBottomSheet.filterSearchItems(s, highPriorityText, items)
        // With null searchSheetData the copy is null, and null is what gets passed to
        // loadBottomSheetContent.
        bottomSheet.bottomSheetVM?.loadBottomSheetContent(
            bottomSheet.searchSheetData?.copy(
                searchItems = ArrayList(filteredItems),
                resultItems = GenericLocationSearchBottomSheet.buildResultItems(filteredItems)
            )
        )
    }

    /**
     * Settling rebuilds results from the stored searchItems as they are. The cleared text is not
     * used for filtering.
     */
    override fun onTextSettled(clearedText: String) {
        val items = bottomSheet.searchSheetData?.searchItems ?: ArrayList()
        bottomSheet.bottomSheetVM?.loadBottomSheetContent(
            bottomSheet.searchSheetData?.copy(
                searchItems = items,
                resultItems = GenericLocationSearchBottomSheet.buildResultItems(items)
            )
        )
    }

    override fun onActionItemClicked(actionItemData: ActionItemData?) {}

    override fun onSearchBarClicked() {}

    override fun onStartIconClicked() {}

    override fun onEndIconClicked() {}

    override fun onSearchBarFocused() {}
}
