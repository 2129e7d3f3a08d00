/*
 * Sets the fragment's cancelled flag when an animation is cancelled, so ChainAnimatorListener's
 * end callback skips queuing the next container and clears the flag.
 */
package com.zomato.android.zcommons.zStories

import android.animation.Animator

class CancelAnimatorListener(val fragment: ZStoryFragmentType5): Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
        fragment.cancelled = true
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
