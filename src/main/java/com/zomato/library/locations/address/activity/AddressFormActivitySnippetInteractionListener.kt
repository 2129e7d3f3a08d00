/*
 * Listens for a search selection on one input snippet, logs tracking events, and lets the view
 * model decide whether the chosen item is accepted.
 */
package com.zomato.library.locations.address.activity

import com.zomato.library.locations.address.bottomsheet.SearchItem
import com.zomato.library.locations.address.bottomsheet.SearchSelectionListener
import com.zomato.library.locations.address.snippets.locationsnippetinputtype1.LocationSnippetInputType1Data
import com.zomato.library.locations.address.utils.AddressFormTracker

internal class AddressFormActivitySnippetInteractionListener(
    private val data: LocationSnippetInputType1Data,
    private val activity: AddressFormActivity
) : SearchSelectionListener {

    override fun onLoadingChanged(loading: Boolean) {
        // Only the start of loading is tracked, as a "page_dismiss" event; the end of loading does
        // nothing.
        if (loading) {
            AddressFormTracker.trackEvent(
                UITrackingData = data,
                eventName = "page_dismiss",
                eventMetadata = activity.viewModel.uiState.value.buildTrackingParams()
            )
        }
    }

    override fun isItemSelectable(item: SearchItem?): Boolean {
        // The "added" event is logged on every check, before the view model accepts or rejects the
        // item.
        AddressFormTracker.trackEvent(
            UITrackingData = data,
            eventName = "added",
            eventMetadata = activity.viewModel.uiState.value.buildTrackingParams()
        )
        // Returns the view model's answer, keyed by this snippet's id; the item may be null.
        return activity.viewModel.onSearchItemSelected(data.id, item)
    }
}
