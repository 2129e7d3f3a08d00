/*
 * Reports the stored location item through onLocationSelected only after the animation it is
 * attached to has ended; a null listener turns the callback into a no-op.
 */
package com.zomato.library.locations.search.recyclerview.data

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zomato.library.locations.search.recyclerview.LocationsAdapter

class ItemPinAnimationEndListener(private val listener: LocationsAdapter.LocationAdapterListener?,
                                  private val item: LocationItemData): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        listener?.onLocationSelected(item)
    }
}
