/*
 * One observer class serves two streams of the audio bottom sheet, and the constructor's mode
 * picks which one. Mode 0 receives progress values and moves the fragment's seekbar toward them.
 * Any other mode receives the seekbar's maximum and sets it directly.
 */
package com.zomato.chatsdk.activities

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator

import androidx.lifecycle.Observer

class AudioInputBottomSheetObserver(
    private val fragment: AudioInputBottomSheetChatSDKFragment,
    private val mode: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (mode) {
            0 -> { // progress update
                val progress = data as Int?

                if (progress != null && progress == 0) {
                    fragment.seekbar?.progress = 0
                } else {
                    fragment.seekbar?.let {
                        val progressAnimator = ObjectAnimator.ofInt(it, "progress", progress!!)
                        progressAnimator.duration = 300L
                        progressAnimator.interpolator = LinearInterpolator()
                        // When the animation ends, this listener may snap the bar back to 0,
                        // depending on the view model state at that moment.
                        progressAnimator.addListener(AudioSeekBarAnimationListener(fragment, it))
                        progressAnimator.start()
                        fragment.seekbar?.clearAnimation()
                    }
                }
            }
            else -> { // max update
                val max = data as Int?
                fragment.seekbar?.max = max!!
            }
        }
    }
}
