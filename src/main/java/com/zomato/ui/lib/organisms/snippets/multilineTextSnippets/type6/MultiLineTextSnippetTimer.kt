package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6

import android.os.CountDownTimer

/** Counts a multiline text type 6's timer down, showing the seconds left; at zero it shows 0. */
class MultiLineTextSnippetTimer(
    private val timerData: TimerData,
    private val view: MultiLineTextSnippetType6,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        view.timerText?.text = (millisUntilFinished / 1000L).toString()
    }

    override fun onFinish() {
        view.timerText?.text = "0"
    }
}
