package com.zomato.ui.lib.organisms.snippets.inforail.type5

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Forwards animation start and end to the interaction.
 */
class InfoRailAnimatorListener(private val snippetView: InfoRailType5SnippetView): AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        snippetView.interaction?.onInfoRailType5AnimationStarted(snippetView.data)
    }

    override fun onAnimationEnd(animation: Animator) {
        // Also runs on cancel, so a cancelled animation still counts as played.
        snippetView.data?.isAlreadyAnimated = true
        snippetView.interaction?.onInfoRailType5AnimationFinished(snippetView.data)
    }
}
