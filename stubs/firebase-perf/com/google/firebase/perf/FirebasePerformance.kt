// Stand-in for Firebase Performance Monitoring, which no registry serves: traces are kept in the
// process and logged when they stop; nothing is sent anywhere.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance

        /**
         * A trace of the given name, already started.
         */
        @JvmStatic
        fun startTrace(name: String): Trace = Trace(name).also { it.start() }
    }
}
