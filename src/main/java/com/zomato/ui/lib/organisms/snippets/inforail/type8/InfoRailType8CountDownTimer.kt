package com.zomato.ui.lib.organisms.snippets.inforail.type8

import android.os.CountDownTimer
import com.zomato.ui.lib.data.TimerData
import com.zomato.ui.lib.snippets.ZImageTagView

/**
 * Counts an info rail type 8's timer down from the given milliseconds, once a second, showing
 * the time left in the rail's timer tag and keeping it on the timer data so a rebind continues
 * from there; at zero the tag is hidden.
 */
class InfoRailType8CountDownTimer(
    private val view: InfoRailType8View,
    private val data: TimerData,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        data.lastCurrentTime = millisUntilFinished
        view.timerTag.visibility = android.view.View.VISIBLE
        ZImageTagView.setTimerData(view.timerTag, data)
    }

    override fun onFinish() {
        data.lastCurrentTime = 0L
        view.timerTag.visibility = android.view.View.GONE
    }
}
