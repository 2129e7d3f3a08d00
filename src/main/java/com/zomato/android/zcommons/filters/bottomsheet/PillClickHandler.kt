/*
 * Turns pill view callbacks into actions on the held filters sheet. Only applied and suggested
 * pill clicks act: both pass the pill's FilterItem to FiltersBottomSheet.handlePillClicked, with
 * false for applied and true for suggested. The other four listener callbacks have empty bodies,
 * so those events do nothing through this handler.
 */
package com.zomato.android.zcommons.filters.bottomsheet

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData

class PillClickHandler(
    val sheet: FiltersBottomSheet
) : PillView.PillListener {

    override fun onPillClickListener(adItem: ActionItemData?, filterItem: FilterObject.FilterItem) {
    }

    override fun onAppliedPillClicked(filterItem: FilterObject.FilterItem) {
        FiltersBottomSheet.handlePillClicked(sheet, filterItem, false)
    }

    override fun onSuggestedPillClicked(filterItem: FilterObject.FilterItem) {
        FiltersBottomSheet.handlePillClicked(sheet, filterItem, true)
    }

    override fun onFilterButtonClicked(state: FilterObject.FilterButtonState?, actionItemData: ActionItemData?) {
    }

    override fun onBottomSheetPillClicked(dialogData: SearchData.FilterDialogObject) {
    }

    override fun onFilterPillClicked(adId: String?, uiTrackingData: UiTrackingData?) {
    }
}
