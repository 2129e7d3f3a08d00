package com.zomato.android.zcommons.tabbed.location

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

/**
 * Holds the snippet so that each loaded composition starts its profileAnimation.
 */
class SnippetLottieListener(
    val snippet: LocationSnippet
) : LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(composition: LottieComposition) {
        snippet.profileAnimation.playAnimation()
    }
}
