/*
 * Filters the parameter rows of the open filter group as the user types, and restores them when
 * the text settles. allItems is the full row list given at construction, and this class never
 * changes it. onTextChanged keeps the rows whose label matches and sets the fragment flag that
 * hides the selected section. onTextSettled clears that flag and rebuilds the list as the
 * fragment's checkbox rows followed by allItems. The remaining callbacks do nothing.
 */
package com.zomato.dining.search.filters

import android.widget.FrameLayout
import com.zomato.android.zcommons.filters.renderers.FilterCheckBoxItemRenderer
import com.zomato.android.zcommons.filters.renderers.FilterRadioButtonItemRenderer
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.TooltipData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class DiningSearchListener(
    val fragment: DiningFilterFragment,
    val allItems: ArrayList<UniversalRvData>
) : VSearchBar.SearchBarListener {

    override fun onTypingStarted() {}
    override fun onFocusLost() {}

    override fun onActionItemSelected(data: ActionItemData) {}

    override fun onRightContainerBound(
        container: FrameLayout,
        tooltip: TooltipData
    ) {
        super.onRightContainerBound(container, tooltip)
    }

    override fun onCleared() {}

    override fun onTextSettled(clearedText: String) {
        fragment.isSelectedSectionHidden = false
        // The built list is extended in place, so two checkbox rows plus ten items give a list of
        // twelve rows.
        val checkboxSlice = fragment.buildCheckboxItems(fragment.selectedContainer?.modelID)
        if (checkboxSlice.isEmpty()) {
            fragment.paramDataAdapter.setItems(allItems)
        } else {
            checkboxSlice.addAll(allItems)
            fragment.paramDataAdapter.setItems(checkboxSlice)
        }
    }

    override fun onTextDeleted() {}

    override fun onTextChanged(query: String) {
        fragment.isSelectedSectionHidden = true
        // Keeps checkbox and radio rows whose label contains the query, ignoring case, so "par"
        // matches "Parking". Title rows and rows without text are always dropped. An empty query
        // keeps every labelled row.
        val slice = ArrayList<UniversalRvData>()
        for (item in allItems) {
            val text = when (item) {
                is FilterCheckBoxItemRenderer.Data -> item.paramData?.textData?.text
                is FilterRadioButtonItemRenderer.Data -> item.paramData?.textData?.text
                else -> null
            }
            if (text != null && text.contains(query, ignoreCase = true)) {
                slice.add(item)
            }
        }
        // When nothing matches, the adapter is cleared instead of being given an empty list.
        if (slice.isEmpty()) {
            fragment.paramDataAdapter.clearItems()
        } else {
            fragment.paramDataAdapter.setItems(slice)
        }
    }
}
