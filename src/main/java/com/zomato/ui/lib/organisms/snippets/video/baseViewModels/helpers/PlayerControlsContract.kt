/*
 * Declares what a controllable video view model exposes to views and gesture handling: seekbar
 * state, lock and visibility of controls, start, pause and seek, and show or hide runnables. The
 * default setPlaybackState goes through PlaybackToggler. PlaybackToggler casts the implementer to
 * BaseVideoVM and VideoAllControlsType1VM, so only a class that is both can use that default.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

/**
 * CONTRACT
 * Interface defining the Video Playback capabilities.
 * Handles Playback State, User Interactions, and UI Updates.
 */
interface PlayerControlsContract : ZExoSeekbar.SeekListener {

    // --- UI Helpers ---

    fun getViewFader(): com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoControlsHelper?

    // --- State Management ---

    fun setSeekbarCallback(seekbarState: ZExoSeekbar.SeekbarState)
    fun getSeekbarCallback(): ZExoSeekbar.SeekbarState?
    fun isControlsLocked(): Boolean
    fun setControlsLocked(locked: Boolean)
    fun setTimeText(text: String)
    fun startPlayback()
    fun pausePlayback()
    fun setControlsVisible(isVisible: Boolean)
    fun getAutoHideControls(): Boolean
    fun setPlaybackState(canPlay: Boolean) = PlaybackToggler.setPlaybackState(this, canPlay)
    fun isControlsVisible(): Boolean
    fun controlsCanBeExpanded(): Boolean
    fun updateControlsVisibility(visible: Boolean)
    fun onShowControlsRequested()
    fun onStopRequested()
    fun seekTo(position: Long): Unit?
    fun getRoundedCornerRadius(): Float

    // --- Action Logic ---
    fun getShowControlsAction(): Runnable?
    fun getHideControlsAction(): Runnable?

    // --- Configuration ---
    fun isDoubleTapDisabled(): Boolean = false
    /**
     * VideoGestureListener reads these defaults: double taps seek unless disabled, and single taps
     * toggle play and pause unless this returns false.
     */
    fun isTapToToggleEnabled(): Boolean = true

    // --- Event Callbacks ---
    fun getOnProgressCallback(): ((BaseVideoData, Long) -> Unit)?

    object PlaybackToggler {
        // The video data is marked paused before the player is touched, so it already reflects the
        // requested state. Null video data skips only that step; the rest still runs.
        fun setPlaybackState(contract: PlayerControlsContract, isPlaying: Boolean) {
            val vm = contract as BaseVideoVM
            val videoData = vm.videoData
            videoData?.paused = !isPlaying

            // Only the play path calls playerHelper directly, resuming it before startPlayback2.
            // Both paths then report the change through PlaybackTracker without forced snippet
            // stats.
            if (isPlaying) {
                vm.playerHelper?.resume()
                val controlsVm = contract as VideoAllControlsType1VM
                controlsVm.startPlayback2()
                PlaybackAnalytics.PlaybackTracker.trackPlayPause(controlsVm, true, false)
            } else {
                val controlsVm = contract as VideoAllControlsType1VM
                controlsVm.pausePlayback2()
                PlaybackAnalytics.PlaybackTracker.trackPlayPause(controlsVm, false, false)
            }
        }
    }
}
