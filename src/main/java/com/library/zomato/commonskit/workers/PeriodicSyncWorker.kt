/*
 * Background WorkManager job that fetches the pending TaskFilter list from the measurement
 * communicator and asks each filter whether it accepts this worker's tag.
 */
package com.library.zomato.commonskit.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zomato.android.zcommons.periodictasks.TaskFilter
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider

class PeriodicSyncWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    var periodicTasks: List<TaskFilter> = emptyList()
    var retryPending = false

    override fun doWork(): Result {
        val communicator = MeasurementEventKeyProvider.communicator
        periodicTasks = communicator.getPendingEvents()
        // Every task is run; any task that does not succeed schedules a retry
        periodicTasks.mapNotNull {
            if (!it.accepts(TAG)) {
                retryPending = true
            }
        }
        // An empty task list leaves retryPending false, so the job succeeds, while a single
        // rejection makes WorkManager schedule a retry.
        return if (retryPending.not()) Result.success() else Result.retry()
    }

    companion object {
        val TAG = PeriodicSyncWorker::class.java.simpleName
    }

}
