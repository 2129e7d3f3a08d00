/*
 * After a text container slides in, waits for that container's duration, then slides it up and out
 * and passes the next index to StoryTextAnimationListener. It reads and writes shared state on
 * ZStoryFragmentType5: cancelled, storyData, textContainer and setAnimator.
 */
package com.zomato.android.zcommons.zStories

import android.animation.Animator
import com.zomato.android.zcommons.zStories.data.TextContainerData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil

class ChainAnimatorListener(val fragment: ZStoryFragmentType5, val index: Int,
                            val textData: TextContainerData?): Animator.AnimatorListener{
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!fragment.cancelled) {
            // Slides the current text out and queues the next container, if there is one
            val duration = textData?.duration
            // Nothing is queued after the last container, and a null storyData counts as size 0,
            // so the chain stops there.
            if (index+1 < (fragment.storyData?.textContainers?.size ?: 0)) {
                val data = ListUtils2.getSafely(index+1, fragment.storyData?.textContainers)
                fragment.textContainer?.also {
                    fragment.setAnimator =
                        AnimatorUtil.slideOutUp(it,
                            fragment.containerDurationMs/2, 0f).also { animator ->
                            animator.addListener(StoryTextAnimationListener(fragment, data, index+1))
                            animator.addListener(StoryAnimatorCancelListener(fragment))

                            // The delay is the container's duration in seconds turned to
                            // milliseconds, for example 2.5 gives 2500, and a missing duration
                            // gives 3000 ms, the same default startStory uses.
                            animator.startDelay = duration?.let { value -> (value * 1000).toLong() } ?: 3000L
                            animator.start()
                        }
                }
            }

        } else {
            // Android calls onAnimationEnd right after onAnimationCancel, so this consumes the
            // flag that CancelAnimatorListener set and leaves the next run unaffected.
            fragment.cancelled = false
        }
    }
}
