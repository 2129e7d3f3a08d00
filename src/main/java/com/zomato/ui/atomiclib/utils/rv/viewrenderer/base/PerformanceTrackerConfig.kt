/*
 * Holds per-id tracing settings plus a mutable start time that PerformanceTracker.logRenderTime
 * measures against.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

data class PerformanceTrackerConfig(
    val shouldEnablePerformanceTracing: Boolean, val customTracePrefix: String
) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and toString.
     */
    var startTimeMillis = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PerformanceTrackerConfig) return false
        if (shouldEnablePerformanceTracing != other.shouldEnablePerformanceTracing) return false
        if (customTracePrefix != other.customTracePrefix) return false
        return true
    }

    override fun hashCode(): Int {
        var result = if (shouldEnablePerformanceTracing) 1231 else 1237
        result = 31 * result + customTracePrefix.hashCode()
        return result
    }
}
