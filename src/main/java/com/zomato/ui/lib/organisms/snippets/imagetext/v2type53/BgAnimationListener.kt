package com.zomato.ui.lib.organisms.snippets.imagetext.v2type53

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

/** Starts the background animation of an image text v2 type 53 snippet once it has loaded. */
class BgAnimationListener(private val snippet: ZV2ImageTextSnippetType53) : LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(composition: LottieComposition) {
        snippet.bgLottie.playAnimation()
    }
}
