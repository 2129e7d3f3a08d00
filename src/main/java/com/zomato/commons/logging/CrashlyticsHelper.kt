package com.zomato.commons.logging

import android.text.TextUtils

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.f_2
import com.google.firebase.crashlytics.internal.common.p
import com.google.firebase.crashlytics.internal.metadata.h_2
import com.zomato.commons.concurrency.BackgroundExecutor

object CrashlyticsHelper {

    // Explicitly opts in to Crashlytics collection and persists the choice
    fun enableCollection() {
        // The enabled value is fixed to true, so each call clears arbiter.f and stores true under
        // the collection preference.
        val core = f_2.a().a
        val enabled: Boolean? = true
        val arbiter = core.b
        // Flag, field and stored preference change together under the arbiter lock.
        synchronized(arbiter) {
            if (enabled != null) {
                arbiter.f = false
            }
            val collectionEnabled =
                if (enabled != null) {
                    enabled
                } else {
                    val app = arbiter.b
                    app.a()
                    arbiter.a(app.a)
                }
            arbiter.g = collectionEnabled
            val editor = arbiter.a.edit()
            if (enabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", enabled)
            } else {
                editor.remove("firebase_crashlytics_collection_enabled")
            }
            editor.apply()
            // The lock order here is arbiter, then arbiter.c.
            synchronized(arbiter.c) {
                if (arbiter.b()) {
                    // The arbiter.e flag changes only on a transition, so repeating a call in the
                    // same state does nothing here.
                    if (!arbiter.e) {
                        arbiter.d.d(null)
                        arbiter.e = true
                    }
                } else if (arbiter.e) {
                    arbiter.d = TaskCompletionSource()
                    arbiter.e = false
                }
            }
        }
    }

    fun recordException(e: Throwable?) {
        // This runs on BackgroundExecutor, so the caller does not wait for recording.
        BackgroundExecutor.execute { f_2.a().b(e) }
    }

    fun log(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            val core = f_2.a().a
            // The timestamp is relative to core.d, not wall-clock time.
            val timestamp = System.currentTimeMillis() - core.d
            val controller = core.g
            controller.e.a(p(controller, timestamp, msg))
        }
    }

    fun setCustomKey(key: String?) {
        if (!TextUtils.isEmpty(key)) {
            val controller = f_2.a().a.g
            try {
                controller.d.a(key)
            } catch (e: IllegalArgumentException) {
                val context = controller.a
                // Rethrow only for debuggable apps
                if (context != null && (context.applicationInfo.flags and 2) != 0) {
                    throw e
                }
                // For non-debuggable apps the exception is not rethrown and setCustomKey returns
                // normally.
                com.google.firebase.crashlytics.internal.e_2.c.a(6)
            }
        }
    }

    fun setUserId(userId: String) {
        if (!TextUtils.isEmpty(userId)) {
            val metadata = f_2.a().a.g.d
            val sanitized = com.google.firebase.crashlytics.internal.metadata.b_2.b(1024, userId)
            synchronized(metadata.f) {
                val reference = metadata.f.reference
                // An unchanged id returns early and skips the queued call below.
                if (sanitized == reference) {
                    return
                }
                metadata.f.set(sanitized, true)
            }
            metadata.b.a(h_2(metadata, 0))
        }
    }

}
