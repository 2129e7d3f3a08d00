/*
 * Thin wrappers over the Crashlytics singleton that skip empty input; exception recording goes to
 * a background logs executor, while logs, keys and user ids are sent on the caller's thread.
 */
package com.zomato.commons.logging

import android.text.TextUtils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zomato.commons.concurrency.BackgroundExecutor

object CrashlyticsHelper {

    // Explicitly opts in to Crashlytics collection and persists the choice
    fun enableCollection() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    @JvmStatic
    fun recordException(e: Throwable?) {
        // A null throwable still queues a task, which then does nothing.
        BackgroundExecutor.logsExecutor.execute { e?.let { FirebaseCrashlytics.getInstance().recordException(it) } }
    }

    @JvmStatic
    fun logException(e: Throwable?) = recordException(e)

    fun crashlyticsRecord(e: Throwable?) = recordException(e)

    @JvmStatic
    fun log(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            FirebaseCrashlytics.getInstance().log(msg)
        }
    }

    fun setCustomKey(key: String?) {
        if (!TextUtils.isEmpty(key)) {
            // Each non-empty key is stored with the value true, so it works as a flag.
            FirebaseCrashlytics.getInstance().setCustomKey(key!!, true)
        }
    }

    fun setUserId(userId: String) {
        if (!TextUtils.isEmpty(userId)) {
            FirebaseCrashlytics.getInstance().setUserId(userId)
        }
    }

}
