/*
 * Reacts only to cancellation of an animator on a type 5 story page by marking the page ready; the
 * other callbacks do nothing.
 */
package com.zomato.android.zcommons.zStories

import android.animation.Animator

class StoryAnimatorCancelListener(private val fragment: ZStoryFragmentType5) : Animator.AnimatorListener {


    override fun onAnimationStart(animation: Animator) {
    }


    override fun onAnimationRepeat(animation: Animator) {
    }


    override fun onAnimationEnd(animation: Animator) {
    }


    override fun onAnimationCancel(animation: Animator) {
        // StoryTextAnimationListener reads this flag at animation end, skips showing the text
        // once, and clears it.
        fragment.isReady = true
    }

}
