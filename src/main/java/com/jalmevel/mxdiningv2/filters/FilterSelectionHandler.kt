/*
 * Reacts to filter state callbacks by editing the fragment's parameter adapter in place and
 * toggling its buttons. Selected-section rows are checkbox rows typed SELECTED, kept at the top
 * below a title row at index 0. The add and remove handlers find their positions by scanning for
 * that type. Each section edit is skipped unless the fragment reports the section as shown.
 */
package com.jalmevel.mxdiningv2.filters

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.interfaces.FilterStateManager
import com.zomato.android.zcommons.filters.renderers.FilterCheckBoxItemRenderer
import com.zomato.android.zcommons.filters.renderers.FilterContainerItemRenderer
import com.zomato.android.zcommons.filters.renderers.FilterRadioButtonItemRenderer
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData

/**
 * Keeps the "Selected" section of the parameter list in sync with the filter selection,
 * forwards filters applied from the dialog, and updates the apply and clear buttons.
 */
class FilterSelectionHandler(
    private val fragment: FilterV14Fragment
) : FilterStateManager.FilterStateListener {

    override fun onApply(
        appliedKeys: HashSet<String>,
        removedKeys: HashSet<String>,
        modalMap: HashMap<String, TextData>
    ) {
        // Dialog-applied filters go to the filter config first, and only then is the fragment told
        // that the filter has closed.
        fragment.filterConfig?.onFiltersAppliedFromDialog(appliedKeys, removedKeys, modalMap)
        fragment.notifyFilterClosed()
    }

    override fun onItemRemovedFromSelection(item: FilterObject.FilterItem) {
        if (!fragment.isSelectedSectionShown()) return
        // Only the copy inside the Selected section matches, with keys compared ignoring case. The
        // same key can also sit lower in the list as an ordinary row, which onItemTypeReset
        // targets.
        val removeIdx = fragment.paramDataAdapter?.items?.indexOfFirst {
            it is FilterCheckBoxItemRenderer.Data &&
            it.paramData?.type == FilterObject.FilterDisplayType.SELECTED &&
            item?.key.equals(it.paramData?.key, ignoreCase = true)
        } ?: -1

        if (removeIdx != -1) {
            fragment.paramDataAdapter?.removeItemAt(removeIdx)

            // Drop the section title once no selected item is left
            if (fragment.filterDataManager?.getAppliedCount(
                    fragment.selectedContainer?.modelID ?: fragment.selectedModelId
                ) == 0
            ) {
            // The title row is taken to be at index 0 once the last selected row is gone; the size
            // check avoids removing from an empty list.
            if ((fragment.paramDataAdapter?.items?.size ?: 0) > 0) {
                fragment.paramDataAdapter?.removeItemAt(0)
            }
            }
        }
    }

    override fun onItemAddedToSelection(item: FilterObject.FilterItem) {
        if (!fragment.isSelectedSectionShown()) return
        val selectedCount =
            fragment.paramDataAdapter?.items?.indexOfLast {
                it is FilterCheckBoxItemRenderer.Data &&
                it.paramData?.type == FilterObject.FilterDisplayType.SELECTED
            }?.plus(1) ?: 0

        // With no selected rows yet, the title row is inserted at index 0 and the item at index 1
        // below it.
        if (selectedCount == 0) {
            val selectedListData = ZTextViewItemData(
                ZTextData.build(
                    textSize = 43,
                    textData = fragment.selectedContainer?.selectedFilterSectionConfig?.title,
                    textColor = com.application.zomato.partner.dining.R.color.sushi_grey_500
                ),
                layoutConfigData = LayoutConfigData(
                    marginBottomId = R.dimen.sushi_spacing_loose,
                    marginLeftId = R.dimen.sushi_spacing_page_side,
                    marginRightId = R.dimen.dimen_15
                )
            )
            val titleItem = ZTextViewItemRendererData(listData = selectedListData)
            fragment.paramDataAdapter?.insertItem(0, titleItem)
            fragment.paramDataAdapter?.insertItem(1, FilterCheckBoxItemRenderer.Data(item))
        } else {
            fragment.paramDataAdapter?.insertItem(selectedCount, FilterCheckBoxItemRenderer.Data(item))
        }
    }

    override fun onItemTypeReset(item: FilterObject.FilterItem) {
        if (!fragment.isSelectedSectionShown()) return
        // This finds the item's ordinary row outside the Selected section and replaces it with
        // fresh data so the row is rebound.
        val removeIdx = fragment.paramDataAdapter?.items?.indexOfFirst {
            it is FilterCheckBoxItemRenderer.Data &&
            it.paramData?.type != FilterObject.FilterDisplayType.SELECTED &&
            item?.key.equals(it.paramData?.key, ignoreCase = true)
        } ?: -1

        if (removeIdx != -1) {
            fragment.paramDataAdapter?.setItemAt(removeIdx, FilterCheckBoxItemRenderer.Data(item))
        }
    }

    override fun onKeysChanged() {
        // This handler only ever enables the clear button; it never disables it.
        fragment.clearButton?.isEnabled = true
    }

    override fun onHasChangesChanged(hasChanges: Boolean) {
        fragment.applyButton?.isEnabled = hasChanges
    }

    override fun onFilterStateChanged() {
        // Hides the search bar's keyboard, then shows the applied count for the current container.
        // It falls back to selectedModelId when no container is set, and to 0 when there is no
        // data manager.
        KeyboardHelper.hideKeyboard(fragment.requireContext(), fragment.paramFilterSearchBar)
        fragment.updateHeaderTitle(
            fragment.filterDataManager?.getAppliedCount(
                fragment.selectedContainer?.modelID ?: fragment.selectedModelId
            ) ?: 0
        )
    }

    override fun onItemRequested(item: FilterObject.FilterItem) {
        // The container is found by the user-selected flag in the container list, not from
        // selectedContainer.
        val selectedIndex = fragment.containerAdapter?.items?.indexOfFirst { rvData ->
            (rvData as? FilterContainerItemRenderer.Data)?.container?.isSelectedByUser == true
        } ?: -1

        if (selectedIndex != -1) {
            val selectedContainerActual = (fragment.containerAdapter?.getItemOrNull(selectedIndex)
                   as? FilterContainerItemRenderer.Data)?.container

            // Only radio rows whose data equals the requested item stay applied; every other radio
            // row is cleared, then the whole list is redrawn.
            if (selectedContainerActual?.filterType == "radio") {
                fragment.paramDataAdapter?.items?.forEach { uData ->
                    if (uData is FilterRadioButtonItemRenderer.Data) {
                        uData.paramData?.isApplied = uData.paramData == item
                    }
                }
                fragment.paramDataAdapter?.notifyDataSetChanged()
            }

            // The subtitle is refreshed for every filter type, not just radio.
            selectedContainerActual?.let { container ->
                fragment.updateContainerSubtitle(selectedIndex, container)
            }
        }
    }
}
