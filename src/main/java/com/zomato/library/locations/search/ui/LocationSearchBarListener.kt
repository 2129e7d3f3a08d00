/*
 * Sends the search bar's text to the fragment's presenter as the search query and ignores all
 * other search bar events. The presenter is found through the fragment's `presenterRef` each time.
 * If the reference or its target is null, the event is dropped.
 */
package com.zomato.library.locations.search.ui

import android.widget.FrameLayout
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.TooltipData
import com.zomato.ui.atomiclib.molecules.VSearchBar

class LocationSearchBarListener(val fragment: LocationSearchFragment) : VSearchBar.SearchBarListener {
    override fun onTextSettled(clearedText: String) {
        // Settled text always sends an empty query, whatever `clearedText` holds.
        fragment.presenterRef?.get()?.setSearchQuery("")
    }

    override fun onTextChanged(text: String) {
        fragment.presenterRef?.get()?.setSearchQuery(text)
    }

    override fun onTypingStarted() {}

    override fun onActionItemSelected(data: ActionItemData) {}

    override fun onRightContainerBound(
        rightContainer: FrameLayout,
        data: TooltipData,
    ) {
        super.onRightContainerBound(rightContainer, data)
    }

    override fun onCleared() {}

    override fun onFocusLost() {}

    override fun onTextDeleted() {}

}
