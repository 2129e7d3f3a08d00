/*
 * Runs one token sync attempt through FCMTokenSyncTask.accepts and asks WorkManager to retry after
 * any failure.
 */
package com.zomato.notifications.workers.fcmtokensync

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class FCMTokenSyncWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    companion object{
        const val TAG: String = "FCMTokenSyncWorker"
    }

    override fun doWork(): Result {
        // This tag is not the periodic sync tag checked in accepts.
        return if (FCMTokenSyncTask.accepts(TAG)) {
            Result.Success()
        } else {
            Result.Retry()
        }
    }
}
