package com.zomato.ui.atomiclib.animation

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

/**
 * Listener to attach to the lottieFile initialization
 * @param lottieView The Lottie view to display the given Lottie file
 */
class CompositionResultListener(
    private val lottieView: ZLottieAnimationView
) : LottieListener<LottieComposition> {
    override fun onResult(composition: LottieComposition?) {
        // The !! throws if a null composition arrives; this listener handles only successful
        // results.
        lottieView.setComposition(composition!!)
    }

}
