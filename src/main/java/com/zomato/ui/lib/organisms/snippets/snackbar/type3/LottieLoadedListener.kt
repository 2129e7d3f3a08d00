package com.zomato.ui.lib.organisms.snippets.snackbar.type3

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

/** Plays the snackbar's left animation as soon as it has loaded. */
class LottieLoadedListener(private val snackbar: SnackbarSnippetType3) : LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(composition: LottieComposition) {
        snackbar.leftAnimationView?.playAnimation()
    }
}
