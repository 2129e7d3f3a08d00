/*
 * Counts down once per second for a ProgressButtonView and calls its expire() when time runs out.
 * Each tick stops a running blink, rewrites the title and moves the bar, but only while the
 * owner's type is 2 or 7. If the owner's type has changed to anything else, the next tick cancels
 * the timer.
 */
package com.jalmevel.mxdiningv2.uiKit.customviews

import android.os.Build
import android.os.CountDownTimer
import android.text.format.DateUtils
import java.util.concurrent.TimeUnit

class ExpiryCountDownTimer(millisInFuture: Long, private val owner: ProgressButtonView)
    : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        owner.expire()
    }

    /**
     * Progress is in whole seconds to match the max that resumeCountdown sets. With 90,500 ms
     * left, a type 2 button reads "<text> (01:30)" and the bar sits at 90.
     */
    override fun onTick(millisUntilFinished: Long) {
        if (owner.progressButtonType == 2 || owner.progressButtonType == 7) {
            // Calling cancel() fires the blink animator's cancel listener, which paints the expiry
            // tint, so the normal colors must be applied after it.
            if(owner.blinkAnimator?.isRunning == true) {
                owner.blinkAnimator?.cancel()
                owner.applyProgressColors(owner.buttonColor,owner.trackColor)
            }
            if (owner.progressButtonType == 2) {
                owner.binding?.title?.text = String.format(
                    "%s (%s)",
                    owner.text,
                    DateUtils.formatElapsedTime(millisUntilFinished / 1000)
                )
            } else {
                owner.binding?.title?.text = owner.text
            }
            owner.binding?.bar?.let { progressBar ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    progressBar.setProgress(
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toInt(),
                        true
                    )
                } else {
                    progressBar.progress = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toInt()
                }
            }
        } else {
            cancel()
        }
    }
}
