/*
 * When a type 5 page's animation ends, shows the text container for this listener's index unless
 * the page's isReady flag is set, in which case it only clears the flag.
 */
package com.zomato.android.zcommons.zStories

import android.animation.Animator
import com.zomato.android.zcommons.zStories.data.TextContainerData

class StoryTextAnimationListener(private val fragment: ZStoryFragmentType5, private val textData: TextContainerData?, private val index: Int) : Animator.AnimatorListener {


    override fun onAnimationStart(animation: Animator) {
    }


    override fun onAnimationRepeat(animation: Animator) {
    }


    override fun onAnimationEnd(animation: Animator) {
        // StoryAnimatorCancelListener sets isReady on cancel, so one cancelled animation skips
        // exactly one text display.
        if (!fragment.isReady) {
            fragment.showTextContainer(textData, index)
        } else {
            fragment.isReady = false
        }
    }


    override fun onAnimationCancel(animation: Animator) {
    }

}
