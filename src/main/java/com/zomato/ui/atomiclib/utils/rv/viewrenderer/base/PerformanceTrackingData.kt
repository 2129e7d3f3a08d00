package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/** The timing of one bind or create: enabled when logging is on, slow past the threshold (ms). */
class PerformanceTrackingData(val isEnabled: Boolean, val threshold: Long = 16L) {
    var startTime: Long = 0L
}
