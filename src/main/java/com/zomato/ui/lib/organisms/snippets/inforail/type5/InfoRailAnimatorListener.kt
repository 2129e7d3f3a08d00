/*
 * Forwards an animation's start and end to the snippet's interaction, and at the end marks the
 * data captured at start as already animated.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type5

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class InfoRailAnimatorListener(private val snippetView: InfoRailType5SnippetView): AnimatorListenerAdapter() {
    private var animatedData = snippetView.data

    override fun onAnimationStart(animation: Animator) {
        animatedData = snippetView.data
        snippetView.interaction?.onInfoRailType5AnimationStarted(animatedData)
    }

    override fun onAnimationEnd(animation: Animator) {
        // This uses the data captured at start, so a setData call mid-animation does not change
        // which data gets the flag.
        val data = animatedData
        data?.isAlreadyAnimated = true
        snippetView.interaction?.onInfoRailType5AnimationFinished(data)
    }
}
