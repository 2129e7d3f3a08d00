package com.zomato.ui.atomiclib.animation

import com.airbnb.lottie.LottieListener

/**
 * Failure listener to attach to the lottieFile initialization
 * @param lottieView The Lottie view to display the given Lottie file
 * @param url The url of lottie to be loaded into [ZLottieAnimationView]
 */
class FailureResultListener(
    private val lottieView: ZLottieAnimationView,
    private val url: String?
) : LottieListener<Throwable> {

    override fun onResult(error: Throwable?) {
        lottieView.failureListener?.onResult(error)
        // Cleared so the next setAnimationFromUrl has no finished task to detach from.
        lottieView.compositionTask = null
    }
}
