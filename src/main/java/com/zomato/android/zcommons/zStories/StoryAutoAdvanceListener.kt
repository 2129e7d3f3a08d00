/*
 * Moves a stories parent fragment to its next or previous page when a page's progress animation
 * ends, or ends the stories through callbacks when no page is left. The fragment holds the shared
 * flags this listener reads and sets. On cancel, it records the cancellation and fills or empties
 * the progress bar. On end, it picks a direction and then resets all four flags.
 */
package com.zomato.android.zcommons.zStories

import android.animation.Animator
import android.view.View
import android.widget.ProgressBar
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.ListUtils

class StoryAutoAdvanceListener(
    private val pager: ZStoriesParentFragment,
    private val index: Int,
    private val progressView: View
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) {
        pager.isAnimationCancelled = true
        // On cancel the bar jumps to 1000000, unless navigating back or scrolling back, in which
        // case it drops to 0. isBackNavigation is nullable, and null counts as forward.
        val isReverse = pager.isBackNavigation
        (progressView as? ProgressBar)?.progress = if (isReverse != true && !pager.isScrollingBack) 1000000 else 0
    }

    override fun onAnimationEnd(animation: Animator) {
        // Does nothing when the activity is null or finishing, since both make != false true.
        if (pager.activity?.isFinishing != false) return
        val isReverse = pager.isBackNavigation

        // Going back from page 0 has nowhere to go, so onStoriesFinished(false) is called instead.
        if (isReverse == true) {
            val currentPage = pager.currentPage
            if (currentPage > 0) {
                pager.viewPager?.setCurrentItem(currentPage - 1, false)
            } else {
                pager.callbacks?.onStoriesFinished(false)
            }
        } else {
            if (pager.isAutoAdvanceEnabled) {
                // Advances only when a next page exists and currentPage is set. With 3 pages at
                // index 2, 3 < 3 is false, so it finishes with true. The target is index + 1,
                // counted from this listener's own page.
                if (pager.currentPage + 1 < (pager.storyDataList?.size ?: 0) && pager.currentPage != -1) {
                    pager.viewPager?.setCurrentItem(index + 1, false)
                } else {
                    pager.callbacks?.onStoriesFinished(true)
                }
            } else {
                // The completion is tracked only when auto advance is off, with the current page's
                // data if it is UiTrackingData, otherwise null.
                val data = (pager.storyDataList?.let { ListUtils.getOrNull(pager.currentPage, it) })?.storyPageData
                pager.trackStoryCompletion("AUTO_COMPLETE", data as? UiTrackingData)
                // After a cancel, end still arrives; the flag is only cleared and the pager stays
                // on its page.
                if (pager.isAnimationCancelled) {
                    pager.isAnimationCancelled = false
                } else {
                    if (pager.currentPage + 1 < (pager.storyDataList?.size ?: 0) && pager.currentPage != -1) {
                        pager.viewPager?.setCurrentItem(index + 1, false)
                    } else {
                        pager.callbacks?.onStoriesFinished(true)
                    }
                }
            }
        }

        // Reset flags
        pager.isAutoAdvanceEnabled = false
        // Reset on every end, so each flag affects just one animation's end.
        pager.isBackNavigation = false
        pager.isScrollingBack = false
        pager.isAnimationCancelled = false
    }
}
