/*
 * A timer task that holds its listener only weakly, so a run after the listener has been collected
 * does nothing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import java.lang.ref.WeakReference
import java.util.TimerTask

class WeakTimerTask(val listenerRef: WeakReference<TimerListener>) : TimerTask() {

    override fun run() {
        val listener: TimerListener? = listenerRef.get()
        if (listener != null) {
            listener.onTimerExecute()
        }
    }
}
