/*
 * Holds one location item until an animation ends, then reports it through the adapter listener's
 * onLocationSelected, skipping the call when no listener is given.
 */
package com.zomato.library.locations.search.recyclerview.data

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zomato.library.locations.search.recyclerview.LocationsAdapter

class ItemMoveAnimationEndListener(
    private val listener: LocationsAdapter.LocationAdapterListener?,
    private val item: LocationItemData): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        listener?.onLocationSelected(item)
    }
}
