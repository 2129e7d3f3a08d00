/*
 * Reacts to scrolling of the res page list. Each scroll event relaunches a coroutine that runs the
 * on-scrolled setup block, and the bottom container is hidden on downward scroll and shown on
 * upward scroll. When the list goes idle, it re-enables scroll handling, which the smooth scroller
 * turns off, and schedules a delayed visibility block. Both jobs are kept in fragment fields and
 * run in the view lifecycle scope.
 */
package com.zomato.dining.resPageV2

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ResPageV2ScrollListener(private val fragment: ResPageV2Fragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        fragment.apply {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Clears the flag that ResPageV2SmoothScroller sets in onStart, so onScrolled
                // starts handling events again.
                getScrollState().isScrollDisabled = false
                // The earlier delayed job is cancelled first, so at most one delayed visibility
                // block is pending.
                bottomContainerVisibilityJob?.cancel()
                bottomContainerVisibilityJob = viewLifecycleOwner.lifecycleScope.launch(LoggingExceptionHandler(CoroutineExceptionHandler), block = ResPageV2HandleBottomContainerScrollingVisibilityWithDelay(fragment))
            } else {
                // Any non-idle state cancels the pending delayed block, so it cannot change the
                // container while the list is still moving.
                bottomContainerVisibilityJob?.cancel()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // During a programmatic smooth scroll the whole handler is skipped, including the bottom
        // container toggling.
        if(fragment.getScrollState().isScrollDisabled){
            return
        }
        // Only the most recent scroll event is processed; an active job from an earlier event is
        // cancelled before the new one starts.
        fragment.scrollJob?.apply {
            if(this.isActive) {
                fragment.scrollJob?.cancel()
            }
        }
        fragment.scrollJob = fragment.viewLifecycleOwner.lifecycleScope.launch(
            ResPageExceptionHandler(CoroutineExceptionHandler),
            block = ResPageV2SetUpRecyclerViewOnScrolled(
                recyclerView,
                fragment
            )
        )

        // Hide the bottom container while scrolling down, show it again when scrolling up
        if (dy > 0 && !fragment.isBottomContainerHidden) {
            // The isBottomContainerHidden flag stops the visibility from being set again on every
            // frame. An event with dy of 0 changes nothing.
            fragment.isBottomContainerHidden = true
            fragment.setBottomContainerVisibility(View.GONE)

        } else if (dy < 0 && fragment.isBottomContainerHidden) {
            fragment.isBottomContainerHidden = false
            fragment.setBottomContainerVisibility(View.VISIBLE)

        }
    }

}
