/*
 * Fetches the device's Firebase messaging token and syncs it. enqueueTokenSync logs a refresh
 * event and enqueues a one-time FCMTokenSyncWorker that needs a network and has a unique name; the
 * worker then calls accepts. accepts fetches the token, stores it through the notifications
 * config, passes it to the sync provider, and records a timestamp on success. accepts is also a
 * TaskFilter entry point, and a periodic sync source makes it log the refresh event as well.
 * Failures on either path go to the error tracker and are not rethrown.
 */
package com.zomato.notifications.workers.fcmtokensync

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.library.zomato.commonskit.workers.PeriodicSyncWorker
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboTables
import com.library.zomato.jumbo2.tables.NotificationTracking
import com.zomato.android.zcommons.periodictasks.TaskFilter
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.notifications.NotificationsGlobals
import com.zomato.notifications.utils.NotificationTrackingHelper
import java.util.Collections
import java.util.concurrent.TimeUnit

object FCMTokenSyncTask : TaskFilter {

    class TokenSource {
        companion object {
            const val FIREBASE_UPDATE = "firebase_update"
            const val LOGOUT_HELPER = "logout_helper"
        }
    }

    /**
     * A null context returns early and nothing is tracked. An exception thrown while scheduling is
     * reported, not propagated.
     */
    @JvmStatic
    fun enqueueTokenSync(context: Context?, source: String) {
        if (context == null) return

        try {
            val builder = JumboTables.JumboEventBuilder()
            builder.eventName = "TokenRefreshEvent"
            builder.firstValue = source
            Jumbo.sendEvent(builder.build())

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Backoff is exponential from WorkRequest.MIN_BACKOFF_MILLIS, so each Retry from the
            // worker lengthens the wait before the next attempt.
            val task = OneTimeWorkRequest.Builder(FCMTokenSyncWorker::class.java)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    WorkRequest.MIN_BACKOFF_MILLIS,
                    TimeUnit.MILLISECONDS
                )
                .setConstraints(constraints)
                .build()

            // getInstance returns null when WorkManager was never initialized. The exception
            // thrown here is caught below and tracked.
            val workManager = WorkManagerImpl.getInstance()
                ?: throw IllegalStateException(
                    "WorkManager is not initialized properly.  The most " +
                            "likely cause is that you disabled WorkManagerInitializer in your manifest " +
                            "but forgot to call WorkManager#initialize in your Application#onCreate or a " +
                            "ContentProvider."
                )

            // REPLACE under the worker's TAG cancels any pending sync with that name, so rapid
            // calls collapse into the latest request.
            workManager.enqueueUniqueWork(
                FCMTokenSyncWorker.TAG,
                ExistingWorkPolicy.REPLACE,
                Collections.singletonList(task)
            )
            NotificationTrackingHelper.trackEvent(
                NotificationTracking.EventName.EVENT_NAME_NOTIFICATION_TOKEN_REFRESH
            )
        } catch (e: Exception) {
            NotificationsGlobals.tracker?.trackError(
                Exception(
                    "Error " +
                            "setting up task for fcm token sync", e
                )
            )
        }
    }

    override fun accepts(jobSource: String): Boolean {
        // The event below is sent only when setup supplies a tracker and the source equals the
        // periodic worker's tag.
        val isPeriodicSync = NotificationsGlobals.setup?.getTracker() != null
                && jobSource == PeriodicSyncWorker.TAG

        // The refresh event is tracked here only when triggered by the periodic sync worker.
        if (isPeriodicSync) {
            val builder = JumboTables.JumboEventBuilder()
            builder.eventName = "TokenRefreshEvent"
            builder.firstValue = jobSource
            Jumbo.sendEvent(builder.build())
        }
        return try {
            // With no network this returns false without contacting Firebase, and a worker caller
            // then retries.
            if (NetworkUtils.isNetworkAvailable()) {
                val instanceId = FirebaseMessaging.getInstance()
                // Tasks.await blocks until the token task completes, so this must run off the main
                // thread. A failed task throws into the catch below.
                val firebaseId = Tasks.await(instanceId.token)!!
                // A blank token takes the exception path, so it is neither stored nor synced.
                if (firebaseId.isBlank()) {
                    throw (IllegalArgumentException("Firebase instance token id is null or blank"))
                }
                // Storing happens before the sync, so a token can be saved even when the sync then
                // fails.
                NotificationsGlobals.setup?.getNotificationsConfig()?.storeToken(
                    firebaseId
                )
                // A missing setup or provider gives false, the same result as a failed sync.
                val success =
                    NotificationsGlobals.setup?.getFcmTokenSyncProvider()?.syncToken(firebaseId)
                        ?: false
                if (success) {
                    // The timestamp is written only after a successful sync.
                    BasePreferencesManager.putLong2(
                        "GCM_TOKEN_REFRESH_TIMESTAMP",
                        System.currentTimeMillis()
                    )
                }
                success
            } else {
                false
            }
        } catch (ex: Exception) {
            // Every exception, including a blank token or an await failure, is reported and turned
            // into false.
            NotificationsGlobals.tracker?.trackError(ex)
            false
        }
    }
}
