/*
 * Hides the map's overlays while an animation runs and restores them when it ends or is cancelled,
 * working directly on the LocationMapFragment's binding.
 */
package com.zomato.library.locations.address.v2.views

import android.animation.Animator
import android.view.View

class AnimatorListener(private val fragment: LocationMapFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // The my-location buttons hide only when the fragment asks for it; the pin message and POI
        // layout always hide.
        if (fragment.shouldHideMyLocationButtons) {
            fragment.binding.myLocationV2.visibility = View.GONE
            fragment.binding.myLocationV3.visibility = View.GONE
        }
        fragment.binding.pinMessageLayout.visibility = View.GONE
        fragment.binding.poiLayout.visibility = View.GONE
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.updateLayoutVisibility()
    }

    /**
     * A cancelled animation also restores the layout; otherwise the overlays would stay hidden
     * after an interrupted move.
     */
    override fun onAnimationCancel(animation: Animator) {
        fragment.updateLayoutVisibility()
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
