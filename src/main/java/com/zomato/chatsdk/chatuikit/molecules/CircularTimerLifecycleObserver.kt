/*
 * Removes a CircularTimerView's queued timerRunnable when the observed lifecycle reaches
 * ON_DESTROY. This stops the timer from posting after its owner is gone; every other event is
 * ignored.
 */
package com.zomato.chatsdk.chatuikit.molecules

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class CircularTimerLifecycleObserver(
    val timerView: CircularTimerView
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        val actualEvent = event
        if(actualEvent == Lifecycle.Event.ON_DESTROY) {
            timerView.removeCallbacks(timerView.timerRunnable)
        }
    }
}
