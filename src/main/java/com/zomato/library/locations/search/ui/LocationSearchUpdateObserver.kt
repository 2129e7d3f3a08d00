/*
 * Forwards four LiveData streams to a LocationSearchFragment through one Observer class, choosing
 * the handling by a branch number fixed at construction. Branch 0 passes a lat/lng lookup response
 * to the host's presenter delegate. Branch 1 turns off a preference flag and opens a text share.
 * Branch 2 removes an item from the fragment's adapter with a removal notification. Any other
 * branch sets the delegate's locationFlow. Each value is cast per branch, and the host is reached
 * through hostRef, so an absent host or delegate drops the value.
 */
package com.zomato.library.locations.search.ui

import androidx.lifecycle.Observer
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.utils.LocationFlow
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.android.zcommons.utils.LegacyUtils
import com.zomato.commons.helpers.BasePreferencesManager

internal class LocationSearchUpdateObserver(
    private val fragment: LocationSearchFragment,
    private val branch: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                val rsp = value as LocationFromLatLngResponse?
                val host = if (fragment.hostRef != null) fragment.hostRef!!.get() as LocationSearchFragment.LocationSearchHost? else null
                if (host != null) {
                    val presenterDelegate = host.getPresenterDelegate()
                    if (presenterDelegate != null) {
                        presenterDelegate.setLocationFromLatLng(rsp)
                    }
                }
            }
            1 -> {
                val message = value as String?
                if (fragment.isAdded() && fragment.getActivity() != null) {
                    val activity = fragment.getActivity()!!
                    // The share starts only while the activity is neither finishing nor destroyed;
                    // otherwise the message is dropped and the preference stays unchanged.
                    val alive = !activity.isFinishing && !activity.isDestroyed
                    if (alive) {
                        // The preference is cleared before the share starts, so it stays false
                        // even if no share completes.
                        BasePreferencesManager.putBoolean("address_sharing_info_enabled", false)
                        LegacyUtils.shareText(fragment.requireContext(), message, "", null)
                    }
                }
            }
            2 -> {
                val item = value as RecyclerItem?
                if (item != null && fragment.isAdded()) {
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        // indexOf matches by equals and finds only the first match; an item not in
                        // the list gives -1, and nothing is removed.
                        val idx = adapter.items.indexOf(item)
                        if (idx >= 0 && idx < adapter.getItemCount()) {
                            adapter.items.removeAt(idx)
                            // notifyItemRemoved at the same index keeps the RecyclerView positions
                            // in step with the list after removeAt.
                            adapter.notifyItemRemoved(idx)
                        }
                    }
                }
            }
            else -> {
                val flow = value as LocationFlow?
                val host = if (fragment.hostRef != null) fragment.hostRef!!.get() as LocationSearchFragment.LocationSearchHost? else null
                if (host != null) {
                    val presenterDelegate = host.getPresenterDelegate()
                    if (presenterDelegate != null) {
                        // A null flow throws NullPointerException here, but only when both a host
                        // and a delegate exist.
                        presenterDelegate.locationFlow = flow!!
                    }
                }
            }
        }
    }
}
