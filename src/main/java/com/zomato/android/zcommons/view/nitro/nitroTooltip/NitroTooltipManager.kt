/*
 * Tracks the current tooltip through a weak reference and shares one main-looper handler, so
 * dismiss can hide the tooltip and cancel queued work together.
 */
package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

object NitroTooltipManager {
    var currentTooltip: WeakReference<NitroTooltip>? = null
    val mainHandler = Handler(Looper.getMainLooper())

    fun dismiss() {
        if (currentTooltip?.get() != null && currentTooltip?.get()?.isShowing == true) currentTooltip?.get()?.hide()
        // Passing null removes every pending callback and message on this shared handler.
        mainHandler.removeCallbacksAndMessages(null)
    }
}
