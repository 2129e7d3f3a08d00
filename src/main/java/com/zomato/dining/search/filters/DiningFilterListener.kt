/*
 * Relays filter-state callbacks into the DiningFilterFragment that owns this listener, keeping the
 * fragment's container list, parameter list and buttons in step with the filter state. The
 * container adapter holds filter groups, and the one flagged isSelectedByUser is the group that
 * gets radio updates and refreshes. The param data adapter holds that group's rows, with an
 * optional section of SELECTED checkbox rows headed by a title row at position 0. The add, remove
 * and reset callbacks change that section only when fragment.shouldShowSelectedSection() is true.
 * Applying hands the key sets to fragment.filterConfig and only then closes the sheet.
 */
package com.zomato.dining.search.filters

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.filters.data.FilterObject.FilterDisplayType
import com.zomato.android.zcommons.filters.data.FilterObject.FilterItem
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

class DiningFilterListener(val fragment: DiningFilterFragment) : FilterStateManager.FilterStateListener {

    override fun onItemRequested(item: FilterItem) {
        val list = fragment.containerAdapter.items
        // Looks for the container row the user picked; if there is none (index -1), nothing is
        // updated or refreshed.
        val index = list.indexOfFirst {
            (it as? FilterContainerItemRenderer.Data)?.container?.isSelectedByUser == true
        }
        if (index == -1) return

        val container = (fragment.containerAdapter.getItemOrNull(index) as? FilterContainerItemRenderer.Data)?.container

        // In a radio group, only the param equal to the requested item is marked applied and every
        // other radio row is cleared; the whole list is redrawn because any number of rows may
        // have changed.
        if (container?.filterType == "radio") {
            fragment.paramDataAdapter.items.forEach { data ->
                if (data is FilterRadioButtonItemRenderer.Data) {
                    data.paramData?.let { it.isApplied = it == item }
                }
            }
            fragment.paramDataAdapter.notifyDataSetChanged()
        }

        // Runs for radio and non-radio containers alike, redrawing the container row at the index
        // found above.
        container?.let { fragment.refreshContainerAt(index, it) }
    }

    override fun onFilterStateChanged() {
        KeyboardHelper.hideKeyboard(fragment.requireContext(), fragment.paramSearchBar)

        val selectedContainer = fragment.selectedContainer
        val containerKey = selectedContainer?.modelID ?: fragment.selectedModelId
        // Counts applied filters for the open container, falling back to fragment.selectedModelId
        // when no container is selected; a missing filterManager gives a count of 0.
        val count = fragment.filterManager?.getAppliedCount(containerKey) ?: 0
        fragment.updateHeaderTitle(count)
    }

    override fun onItemAddedToSelection(item: FilterItem) {
        if (!fragment.shouldShowSelectedSection()) return

        val list = fragment.paramDataAdapter.items
        // Takes the last SELECTED row, so a new item is placed after the existing ones: with
        // [title, A, B] selected, index 2 is found and the item goes in at 3.
        val headerIndex = list.indexOfLast {
            it is FilterCheckBoxItemRenderer.Data && it.paramData?.type == FilterDisplayType.SELECTED
        }

        if (headerIndex == -1) {
            // No selected section yet: add its title row on top, then the item below it
            val titleItem = ZTextViewItemRendererData(
                ZTextViewItemData(
                    text = ZTextData.create(
                        43,
                        fragment.selectedContainer?.selectedFilterSectionConfig?.title,
                        color = R.color.sushi_grey_500
                    ),
                    layoutConfig = LayoutConfigData(
                        topMargin = R.dimen.sushi_spacing_loose,
                        marginStart = R.dimen.sushi_spacing_page_side,
                        marginEnd = R.dimen.dimen_15
                    )
                )
            )
            // Positions 0 and 1 assume the section always sits at the top of the list.
            fragment.paramDataAdapter.insertItem(0, titleItem)
            fragment.paramDataAdapter.insertItem(1, FilterCheckBoxItemRenderer.Data(item))
            return
        }

        fragment.paramDataAdapter.insertItem(headerIndex + 1, FilterCheckBoxItemRenderer.Data(item))
    }

    override fun onItemRemovedFromSelection(item: FilterItem) {
        if (!fragment.shouldShowSelectedSection()) return

        val list = fragment.paramDataAdapter.items
        // Matches only the row in the selected section, comparing keys case-insensitively, so the
        // ordinary row for the same key stays in place.
        val index = list.indexOfFirst {
            it is FilterCheckBoxItemRenderer.Data &&
                    it.paramData?.type == FilterDisplayType.SELECTED &&
                    item.key.equals(it.paramData?.key, ignoreCase = true)
        }

        if (index != -1) {
            fragment.paramDataAdapter.removeItemAt(index)
            val selectedContainer = fragment.selectedContainer
            val containerKey = selectedContainer?.modelID ?: fragment.selectedModelId
            // A null filterManager gives null here rather than 0, so the title is then left in
            // place.
            val count = fragment.filterManager?.getAppliedCount(containerKey)

            // Drop the section title once nothing is selected any more
            if (count == 0) {
                // Position 0 is taken to be the section title; the size check avoids removing from
                // an empty list.
                if (fragment.paramDataAdapter.items.size > 0) {
                    fragment.paramDataAdapter.removeItemAt(0)
                }
            }
        }
    }

    override fun onItemTypeReset(item: FilterItem) {
        if (!fragment.shouldShowSelectedSection()) return

        val list = fragment.paramDataAdapter.items
        // Finds the ordinary (non-SELECTED) row with this key and swaps in a new row built from
        // the item, so it redraws with the item's current data.
        val index = list.indexOfFirst {
            it is FilterCheckBoxItemRenderer.Data &&
                    it.paramData?.type != FilterDisplayType.SELECTED &&
                    item.key.equals(it.paramData?.key, ignoreCase = true)
        }

        if (index != -1) {
            fragment.paramDataAdapter.setItemAt(index, FilterCheckBoxItemRenderer.Data(item))
        }
    }

    override fun onHasChangesChanged(hasChanges: Boolean) {
        // Apply is enabled exactly while there are pending changes; nothing happens if the button
        // is null.
        fragment.applyButton?.isEnabled = hasChanges
    }

    override fun onKeysChanged() {
        // Clear is always enabled on any key change; this listener never disables it.
        fragment.clearButton?.isEnabled = true
    }

    override fun onApply(
        appliedKeys: HashSet<String>,
        removedKeys: HashSet<String>,
        modalMap: HashMap<String, TextData>
    ) {
        // The config receives the applied keys, removed keys and the map before the sheet is
        // closed.
        fragment.filterConfig?.onFiltersAppliedFromDialog(appliedKeys, removedKeys, modalMap)
        fragment.closeFilterSheet()
    }
}
