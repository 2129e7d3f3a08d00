// Stand-in for Firebase Performance Monitoring's Trace, which no registry serves: it measures the
// time from start to stop and logs it with its attributes.
package com.google.firebase.perf.metrics

import android.os.SystemClock
import android.util.Log

class Trace(val name: String) {
    private val attributes = LinkedHashMap<String, String>()
    private var startedAt = 0L

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }

    fun stop() {
        Log.d("FirebasePerformance", "trace $name took ${SystemClock.elapsedRealtime() - startedAt} ms $attributes")
    }
}
