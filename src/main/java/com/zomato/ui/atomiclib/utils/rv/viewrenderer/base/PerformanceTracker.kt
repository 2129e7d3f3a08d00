/*
 * Times rendering work and logs the results under the tag ZPerfTraceLogger. It keeps two maps
 * keyed by an Int id, and each holds open timings. endTracking closes entries in trackers and logs
 * only the slow ones. logRenderTime closes entries in performanceConfigs and grades every one.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.util.Log

import android.annotation.SuppressLint

object PerformanceTracker {
    /**
     * Open render timings. Each entry's startTimeMillis must be set before logRenderTime reads it,
     * because the elapsed time is measured from it.
     */
    val performanceConfigs = HashMap<Int, PerformanceTrackerConfig>()

    /** The binds and creates being timed, by the key their end is reported under. */
    val trackers = HashMap<Int, PerformanceTrackingData>()

    /** Ends the timing under [id]; one slower than its threshold is logged under [tag]. */
    fun endTracking(id: Int, tag: String) {
        // An id with no open timing, or one already ended, returns without logging.
        val data = trackers.remove(id) ?: return
        val elapsedTime = System.currentTimeMillis() - data.startTime
        // The check is strictly greater, so a duration equal to the threshold is not logged.
        if (elapsedTime > data.threshold) {
            Log.d("ZPerfTraceLogger", "$tag " + formatTraceMessage("slow", elapsedTime))
        }
    }

    fun logRenderTime(id: Int, tag: String) {
        performanceConfigs[id]?.apply {
            val elapsedTime = System.currentTimeMillis() - startTimeMillis
            // The buckets are checked in order. So 16ms is GODLY, 21ms gets the second grade, 25ms
            // the third, 99ms the fourth and 100ms the last.
            val message = when {
                elapsedTime <= 16 -> {
                    formatTraceMessage("GODLY", elapsedTime)
                }
                elapsedTime <= 21 -> {
                    formatTraceMessage("Okay, I'm impressed but can be better", elapsedTime)
                }
                elapsedTime < 32 -> {
                    formatTraceMessage("Come on, we can do a lot better", elapsedTime)
                }
                elapsedTime < 100 -> {
                    formatTraceMessage("Better to rewite again :)", elapsedTime)
                }
                else -> {
                    formatTraceMessage("Let me code it for you :)", elapsedTime)
                }
            }
            Log.d("ZPerfTraceLogger", "$tag $message")
            // Removing the entry makes any later call for this id do nothing until a new config is
            // stored.
            performanceConfigs.remove(id)
        }
    }

    @SuppressLint("LongLogTag")
    fun formatTraceMessage(message: String, elapsedTime: Long): String{
        return "(${elapsedTime}ms): $message"
    }
}
