/*
 * Filters the fragment's parameter list live as the user types, then restores it once the text
 * settles. onTextChanged narrows allItems to checkbox and radio rows whose text contains the
 * query, ignoring case, and marks the selected section disabled. onTextSettled lifts that flag and
 * rebuilds the list with the selected-section rows placed ahead of allItems. The remaining
 * callbacks do nothing.
 */
package com.jalmevel.mxdiningv2.filters

import android.widget.FrameLayout
import com.zomato.android.zcommons.filters.renderers.FilterCheckBoxItemRenderer
import com.zomato.android.zcommons.filters.renderers.FilterRadioButtonItemRenderer
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.TooltipData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class FilterSearchTextListener(
    private val fragment: FilterV14Fragment,
    private val allItems: ArrayList<UniversalRvData>
) : VSearchBar.SearchBarListener {

    override fun onTypingStarted() {
        // No action required when typing starts.
    }

    override fun onActionItemSelected(actionItemData: ActionItemData) {
        // No action item selection handling for filter search bar.
    }

    override fun onTextChanged(text: String) {
        fragment.isSelectedSectionDisabled = true
        val filtered = ArrayList<UniversalRvData>()
        for (item in allItems) {
            // Only checkbox and radio rows can match, so any other row type is dropped from the
            // results.
            val matches = when (item) {
                is FilterCheckBoxItemRenderer.Data -> {
                    // An empty query matches every row, since contains("") is true; a row with
                    // null text never matches.
                    item.paramData?.textData?.text?.contains(text, ignoreCase = true) == true
                }

                is FilterRadioButtonItemRenderer.Data -> {
                    item.paramData?.textData?.text?.contains(text, ignoreCase = true) == true
                }

                else -> false
            }
            if (matches) filtered.add(item)
        }
        // When nothing matches, the list is left blank rather than keeping the previous results.
        if (filtered.isEmpty()) {
            fragment.paramDataAdapter?.clearItems()
        } else {
            fragment.paramDataAdapter?.setItems(filtered)
        }
    }

    override fun onTextDeleted() {
        // No action required when text is deleted.
    }

    override fun onTextSettled(clearedText: String) {
        fragment.isSelectedSectionDisabled = false
        // The settled text is not used, so the full list is restored whatever it was.
        val list =
            fragment.buildSelectedSectionItems(fragment.selectedContainer?.modelID)
        if (list.isEmpty()) {
            fragment.paramDataAdapter?.setItems(allItems)
        } else {
            // The built list is extended in place, so the selected rows come first and every item
            // of allItems follows.
            list.addAll(allItems)
            fragment.paramDataAdapter?.setItems(list)
        }
    }

    override fun onCleared() {
        // No clear button actions for filter search bar.
    }

    override fun onFocusLost() {
        // No focus loss handling needed here.
    }

    override fun onRightContainerBound(layout: FrameLayout, tooltipData: TooltipData) {
        super.onRightContainerBound(layout, tooltipData)
        // No right container tweaks for filter search bar.
    }

}
