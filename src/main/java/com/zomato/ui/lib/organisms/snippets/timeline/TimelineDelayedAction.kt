package com.zomato.ui.lib.organisms.snippets.timeline

import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.TimelineVideoViewModel

/**
 * Runnable for delayed timeline actions, selected by [type].
 *
 * type=0: ZLottieAnimationView.playAnimation() — play animation
 * type=1: BaseVideoVM.restartPlayback()        — restart video playback
 * other:  TimelineVideoViewModel               — auto-hide controls
 */
class TimelineDelayedAction(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : Runnable {

    /**
     * All casts are non-nullable, so a null target or one that does not match type throws when the
     * runnable fires.
     */
    override fun run() {
        when (type) {
            0 -> (target as com.zomato.ui.atomiclib.animation.ZLottieAnimationView).playAnimation()
            1 -> (target as BaseVideoVM).restartPlayback()
            else -> {
                val vm = target as TimelineVideoViewModel
                // Controls are hidden only when auto-hide is on. Pending auto-hide is cancelled,
                // and the view fader, if present, fades to fully transparent.
                if (vm.getAutoHideControls()) {
                    vm.setControlsVisible(false)
                    vm.cancelAutoHide()
                    vm.getViewFader()?.setPrimaryAlpha(0f)
                }
            }
        }
    }
}
