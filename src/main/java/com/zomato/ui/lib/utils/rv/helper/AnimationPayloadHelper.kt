package com.zomato.ui.lib.utils.rv.helper

import com.zomato.ui.lib.molecules.AnimationPauser

/**
 * Starts and stops a view's animation as the list says it comes into or goes out of view.
 */
object AnimationPayloadHelper {
    /**
     * A payload that tells a row to start (true) or stop (false) its animation.
     */
    data class AnimationPayload(val shouldAnimate: Boolean)

    @JvmStatic
    fun handleAnimationPayload(animationPauserListener: AnimationPauser?, payload: Any?, originalItem: Any?) {
        when (payload) {
            is AnimationPayload -> if (payload.shouldAnimate) animationPauserListener?.startAnimation() else animationPauserListener?.stopAnimation()
            is androidx.lifecycle.Lifecycle.State -> if (payload.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) animationPauserListener?.startAnimation() else animationPauserListener?.stopAnimation()
        }
    }

    @JvmStatic
    fun setAnimationPauserListenerToView(animationPauserListener: AnimationPauser?, payload: Any?, originalItem: Any?) =
        handleAnimationPayload(animationPauserListener, payload, originalItem)

    @JvmStatic
    fun handlePayload(animationHelper: AnimationPauser?, payload: Any?, item: Any?) =
        handleAnimationPayload(animationHelper, payload, item)
}
