/*
 * Mirrors the top-right lottie's playback into the bound data's currentAnimationState: start
 * writes 3, end writes 2, and cancel writes 0, the view's UNSET_STATE; repeats and views with no
 * data bound change nothing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type22

import android.animation.Animator

class AnimationStateListener(private val snippetView: V3ImageTextSnippetType24View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        snippetView.currentData?.currentAnimationState = 3
    }

    override fun onAnimationEnd(animation: Animator) {
        snippetView.currentData?.currentAnimationState = 2
    }

    override fun onAnimationCancel(animation: Animator) {
        snippetView.currentData?.currentAnimationState = 0
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
