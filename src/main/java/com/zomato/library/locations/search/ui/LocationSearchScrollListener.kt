/*
 * Each time the list comes to rest, asks the fragment to mark the first unpinned item for a
 * tooltip. Dragging and settling states are ignored.
 */
package com.zomato.library.locations.search.ui

import androidx.recyclerview.widget.RecyclerView

class LocationSearchScrollListener(val fragment: LocationSearchFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
            LocationSearchFragment.markFirstUnpinnedItemForTooltip(fragment)
    }
}
