/*
 * Turns taps from a GestureDetector into player actions on the view model it wraps. Both handlers
 * first restart playback if the progress indicator is visible. Otherwise a double tap seeks 10
 * seconds by screen region or falls back to single-tap handling, and a single tap toggles playback
 * or shows the controls. The view model must also be a VideoAllControlsType1VM and a BaseVideoVM,
 * because it is cast to both.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import kotlin.math.max
import kotlin.math.min

/**
 * Handles gesture detection (taps, double taps) and delegates the
 * resulting actions (play/pause, seek, showing controls) to the player controls.
 */
class VideoGestureListener(
    private val viewModel: PlayerControlsContract
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        val typedVM = viewModel as VideoAllControlsType1VM

        // A visible progress indicator takes priority over seeking, so the double tap restarts
        // playback instead.
        if (typedVM.progressVisibility == View.VISIBLE) {
            typedVM.restartPlayback()
            return true
        }

        // With double tap disabled, the gesture acts as one single tap, including the toggle.
        if (viewModel.isDoubleTapDisabled()) {
            onSingleTapConfirmed(e)
            return true
        }

        // Determine screen regions for Seek
        val x = e.x
        // Display width taken from the player view's context, -1 if unavailable
        val baseVm = viewModel as BaseVideoVM

        // On a 1080 px wide display, leftBound is 432 and rightBound is about 646.7. Taps below
        // 432 rewind, taps above 646.7 fast-forward, and taps in the band between act as a single
        // tap.
        val leftBound = baseVm.toroPlayer?.playerView?.context?.let {
            AtomicViewUtils.getDisplayWidth(it) / 2.5f // Left 40% of the display width
        } ?: -1f
        val rightBound = baseVm.toroPlayer?.playerView?.context?.let {
            AtomicViewUtils.getDisplayWidth(it) / 1.67f // Right 40% of the display width
        } ?: -1f

        if (x < leftBound) {
            // Left side: Rewind
            val positionInfo = typedVM.playerHelper?.playbackInfo
            val currentPos = positionInfo?.resumePosition ?: 0L
            // The position is clamped at the start, so 4000 ms becomes 0 rather than -6000.
            val newPos = max(currentPos - 10000L, 0L)

            // Controls are shown before the seek and auto-hide is scheduled after it, so the
            // flashed icon and the new position stay visible for a while.
            typedVM.showControls() // Force show
            typedVM.getViewFader()?.flashSecondaryView()
            typedVM.playerHelper?.seekTo(newPos)
            typedVM.scheduleAutoHide()
            typedVM.onPlayerReleased()
        } else if (x > rightBound) {
            // Right side: Fast Forward
            val positionInfo = typedVM.playerHelper?.playbackInfo
            val currentPos = positionInfo?.resumePosition ?: 0L
            val duration = typedVM.playerHelper?.duration ?: 0L
            // The position is clamped at the duration, so 55000 ms in a 60000 ms video becomes
            // 60000.
            val newPos = min(currentPos + 10000L, duration)

            typedVM.showControls() // Force show
            typedVM.getViewFader()?.flashTertiaryView()
            typedVM.playerHelper?.seekTo(newPos)
            typedVM.scheduleAutoHide()
            typedVM.onPlayerReleased()
        } else {
            // Center tap - treat like single tap
            onSingleTapConfirmed(e)
        }
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val typedVM = viewModel as VideoAllControlsType1VM

        if (typedVM.progressVisibility == View.VISIBLE) {
            typedVM.restartPlayback()
            return true
        }

        if (viewModel.isTapToToggleEnabled()) {
            val baseVm = viewModel as BaseVideoVM
            // With no playerHelper, isPlaying is not true, so the tap starts playback.
            if (baseVm.playerHelper?.isPlaying == true) {
                viewModel.pausePlayback()
            } else {
                viewModel.startPlayback()
            }
        } else {
            // When taps don't toggle playback, they only reveal the controls and schedule their
            // auto-hide.
            typedVM.showControls()
            typedVM.scheduleAutoHide()
        }
        return true
    }
}
