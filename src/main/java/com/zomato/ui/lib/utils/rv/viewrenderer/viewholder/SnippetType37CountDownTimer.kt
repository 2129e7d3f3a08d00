/*
 * Countdown timer that ticks every 100 ms and drives a snippet's progress bar with the remaining
 * milliseconds. On each tick it also records on the data the moment the timer will end. On finish
 * it passes the timer's end action to the listener, then cancels and clears the holder's timer
 * reference.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.os.Build
import android.os.CountDownTimer
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetViewType37

class SnippetType37CountDownTimer(
    private val type: ImageTextSnippetDataType37,
    private val viewHolder: RichSnippetViewHolder,
    private val listener: ImageTextSnippetViewType37.ImageTextSnippetType37Interaction?,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 100) {

    override fun onFinish() {
        listener?.onSnippetType37TimerEnd(type.leftTimer?.timerEndText?.timerEndAction)
        viewHolder.countDownTimer?.cancel()
        viewHolder.countDownTimer = null
    }

    override fun onTick(millisUntilFinished: Long) {
        // This is the projected end time, not the current time.
        type.leftTimer?.lastCurrentTime = System.currentTimeMillis() + millisUntilFinished
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Animated progress updates need API 24 (N); older versions set the value directly.
            viewHolder.progressBar.setProgress(millisUntilFinished.toInt(), true)
        } else {
            viewHolder.progressBar.progress = millisUntilFinished.toInt()
        }
    }
}
