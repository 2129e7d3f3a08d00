/*
 * Coordinates a type 4 story page's highlight animation with its video state. If the animation
 * starts before the video is loaded, it fades in the progress background and title and marks the
 * video loaded. If it ends with the video loaded, it schedules the highlight fade-out on the main
 * thread, passing the same animator.
 */
package com.zomato.android.zcommons.zStories

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Looper
import android.view.View
import com.zomato.commons.helpers.HandlerFactory

class StoryFragmentAnimatorListener(
    private val fragment: ZStoryFragmentType4,
    private val animator: ObjectAnimator
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Start sets isVideoLoaded, so an animation that starts unloaded still reaches the delayed
        // fadeOutHighlight at its end.
        if (fragment.isVideoLoaded) {
            // Runs the follow-up step on the main thread after a short delay
            HandlerFactory.createHandler(Looper.getMainLooper())
                .postDelayed({ fragment.fadeOutHighlight(animator) }, 200L)
        }
    }


    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        if (!fragment.isVideoLoaded) {
            // binding!! throws if the page's binding is null when the animation starts.
            fragment.binding!!.run {
                // Fades end 100 and 50 ms short of autoAdvanceDuration, so 3000 gives 2900 ms for
                // the background and 2950 ms for the title. setListener(null) drops any listener
                // left on the view's animator.
                progressBackground.apply {
                    alpha = 0f
                    visibility = View.VISIBLE
                    animate()
                        .alpha(1.0f)
                        .setDuration(fragment.autoAdvanceDuration - 100L)
                        .setListener(null)
                }
                titleView.apply {
                    alpha = 0f
                    visibility = View.VISIBLE
                    animate()
                        .alpha(1.0f)
                        .setDuration(fragment.autoAdvanceDuration - 50L)
                        .setListener(null)
                }
            }
            fragment.isVideoLoaded = true
        }
    }

}
