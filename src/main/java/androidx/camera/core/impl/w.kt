/*
 * A Runnable whose behavior is fixed by the constructor that built it. Tag a = 0 acts as a
 * timeout: it fails a completer and cancels its future if the future has not finished. Tag a = 1
 * updates a static Facebook app-events session record for an activity at a timestamp. Fields b, c
 * and d carry different meanings under each tag, and run casts them back to match.
 */
package androidx.camera.core.impl

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.facebook.internal.FetchedAppSettingsManager
import java.util.concurrent.TimeoutException

class w : Runnable {
    @JvmField val a: Int
    /**
     * Holds the timeout under tag 0, where it appears only in the exception message, and the event
     * timestamp under tag 1.
     */
    @JvmField val b: Long
    @JvmField val c: Any?
    @JvmField val d: Any?

    constructor(appContext: Context, activityName: String, timestamp: Long) {
        a = 1
        b = timestamp
        c = activityName
        d = appContext
    }

    constructor(
        future: com.google.common.util.concurrent.p<*>,
        completer: CallbackToFutureAdapter.Completer<*>,
        timeout: Long
    ) {
        a = 0
        c = future
        d = completer
        b = timeout
    }

    override fun run() {
        when (a) {
            0 -> {
                val future = c as com.google.common.util.concurrent.p<*>
                val completer = d as CallbackToFutureAdapter.Completer<*>
                // A future that is already done leaves the completer untouched; otherwise the
                // completer fails first and the future is then cancelled with interruption
                // allowed.
                if (!future.isDone) {
                    completer.setException(TimeoutException("Cannot complete surfaceList within $b"))
                    future.cancel(true)
                }
            }
            else -> {
                val timestamp = b
                val activityName = c as String
                val appContext = d as Context
                val session = com.facebook.appevents.internal.b_2.g
                // The last event time is read before the null check, so a session created below is
                // never treated as resumed.
                val lastEventTime: Long? = session?.b
                if (com.facebook.appevents.internal.b_2.g == null) {
                    com.facebook.appevents.internal.b_2.g = com.facebook.appevents.internal.h_2(timestamp, null)
                    com.facebook.appevents.internal.i_2.b(activityName, com.facebook.appevents.internal.b_2.i, appContext)
                } else if (lastEventTime != null) {
                    // With no fetched settings the threshold is 60 * 1000 ms: a 90000 ms gap ends
                    // the session, logs a new start and replaces it; a 5000 ms gap only increments
                    // field d; a gap of 1000 ms or less changes nothing.
                    val suspendDuration = timestamp - lastEventTime
                    val settings = FetchedAppSettingsManager.b(com.facebook.e_2.b())
                    if (suspendDuration > (if (settings == null) 60 else settings.b) * 1000) {
                        com.facebook.appevents.internal.i_2.c(
                            activityName,
                            com.facebook.appevents.internal.b_2.g,
                            com.facebook.appevents.internal.b_2.i
                        )
                        com.facebook.appevents.internal.i_2.b(activityName, com.facebook.appevents.internal.b_2.i, appContext)
                        com.facebook.appevents.internal.b_2.g = com.facebook.appevents.internal.h_2(timestamp, null)
                    } else if (suspendDuration > 1000L) {
                        val currentSession = com.facebook.appevents.internal.b_2.g
                        if (currentSession != null) {
                            currentSession.d++
                        }
                    }
                }
                // Every path ends by stamping the current session with this timestamp and then
                // calling its a().
                val updatedSession = com.facebook.appevents.internal.b_2.g
                if (updatedSession != null) {
                    updatedSession.b = timestamp
                }
                val sessionToSave = com.facebook.appevents.internal.b_2.g
                if (sessionToSave != null) {
                    sessionToSave.a()
                }
            }
        }
    }
}
