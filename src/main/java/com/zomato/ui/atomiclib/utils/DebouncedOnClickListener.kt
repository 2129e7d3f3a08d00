package com.zomato.ui.atomiclib.utils

import android.os.SystemClock
import android.view.View

/**
 * A click listener that lets through one click per interval (ms): taps that follow the last one
 * taken sooner than that are dropped.
 */
abstract class DebouncedOnClickListener @JvmOverloads constructor(
    private val minimumIntervalMillis: Long = DEFAULT_INTERVAL
) : View.OnClickListener {

    private var lastClickTime = 0L

    abstract fun onDebouncedClick(v: View?)

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < minimumIntervalMillis) return
        lastClickTime = now
        onDebouncedClick(v)
    }

    companion object {
        const val DEFAULT_INTERVAL = 1000L
    }
}
