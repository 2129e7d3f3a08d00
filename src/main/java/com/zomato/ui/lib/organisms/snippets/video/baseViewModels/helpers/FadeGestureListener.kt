package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

import android.view.GestureDetector
import android.view.MotionEvent
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM

/**
 * Taps on a video: a single tap shows the controls (or hides them when tap-to-toggle is on and
 * they are showing); a double tap plays or pauses, unless double taps are turned off.
 */
class FadeGestureListener(private val vm: VideoAllControlsType1VM) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        if (vm.isTapToToggleEnabled() && vm.isControlsVisible()) {
            vm.setControlsVisible(false)
        } else {
            vm.showControls()
        }
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        if (vm.isDoubleTapDisabled()) return false
        PlayerControlsContract.PlaybackToggler.setPlaybackState(vm, vm.playerHelper?.isPlaying != true)
        return true
    }
}
