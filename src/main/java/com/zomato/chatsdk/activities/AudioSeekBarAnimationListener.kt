/*
 * After a seekbar progress animation finishes, this sets the bar to 0 if the fragment's view model
 * state is 0 by then. This stops an animation that was still running from leaving stale progress
 * behind.
 */
package com.zomato.chatsdk.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.SeekBar

class AudioSeekBarAnimationListener(
    private val fragment: AudioInputBottomSheetChatSDKFragment,
    private val bar: SeekBar
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val state = fragment.viewModel?.state?.value
        if (state == 0) bar.progress = 0
    }
}
