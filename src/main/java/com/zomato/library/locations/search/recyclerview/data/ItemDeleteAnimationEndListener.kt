/*
 * Waits for an animation to end, then hands the stored location item to the adapter listener's
 * onLocationSelected; a null listener makes it do nothing.
 */
package com.zomato.library.locations.search.recyclerview.data

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zomato.library.locations.search.recyclerview.LocationsAdapter

class ItemDeleteAnimationEndListener(
    private val listener: LocationsAdapter.LocationAdapterListener?,
    private val item: LocationItemData): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        listener?.onLocationSelected(item)
    }
}
