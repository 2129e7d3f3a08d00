/*
 * Callback that WeakTimerTask calls on each run while the listener is still reachable.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

interface TimerListener {
    fun onTimerExecute()
}
