/*
 * A long press marks the fragment as paused by touch and consumes the click. Inside the common
 * story fragment, it asks the parent listener to pause and pauses the background Lottie. Otherwise
 * it pauses the fragment's own story animator.
 */
package com.zomato.android.zcommons.zStories

import android.view.View

internal class ZStoryType2LongClickListener(private val fragment: ZStoryFragmentType2) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        fragment.apply {
            isPausedByTouch = true
            if (isFromCommonStoryFragment) {
                parentStoryListener?.pauseStory()
                bgLottieView?.pauseAnimation()
            } else {
                // Only a running animator is paused, so one that never started is left untouched.
                if (storyAnimator != null && storyAnimator?.isRunning == true) {
                    storyAnimator?.pause()
                }
            }
        }
        return true
    }
}
