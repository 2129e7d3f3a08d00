/*
 * Holds a shared map from names to performance Traces; loading the object also obtains the
 * FirebasePerformance instance.
 */
package com.zomato.commons.perftrack

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

object TraceRegistry {
    val traces = HashMap<String, Trace?>()

    private val traceCache = ConcurrentHashMap<String, Trace>(50)

    init {
        FirebasePerformance.getInstance()
    }
}
