/*
 * Writes an animator's start, end and cancel into a RescardsSnippetData's currentAnimationState,
 * so holders of that data can see where the animation stands.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type67

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zomato.ui.lib.organisms.snippets.rescards.RescardsSnippetData

/** Keeps the state of a toggle's animation in its data (3 playing, 2 ended, 0 cancelled). */
class ToggleLottieListener(private val data: RescardsSnippetData?) : AnimatorListenerAdapter() {
    /**
     * With null data each callback does nothing.
     */
    override fun onAnimationStart(animation: Animator) {
        data?.currentAnimationState = 3
    }

    override fun onAnimationEnd(animation: Animator) {
        data?.currentAnimationState = 2
    }

    override fun onAnimationCancel(animation: Animator) {
        data?.currentAnimationState = 0
    }
}
