/*
 * Receives the result of the tracking POST made by TrackNotificationJob and tells the scheduler
 * whether the job is done or should be retried under its backoff policy. A successful click report
 * also sends a local broadcast so that listeners can refresh a notification count.
 */
package com.zomato.notifications.services.track

import android.app.job.JobParameters
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zomato.notifications.notification.data.GenericResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TrackCallback(
        private val job: TrackNotificationJob,
        private val jobParameters: JobParameters?,
        private val action: String,
        private val trackingParams: Map<String, String>?
) : Callback<GenericResponse?> {

    override fun onFailure(call: Call<GenericResponse?>?, t: Throwable?) {
        // Only a non-null call that was not cancelled asks for a retry. A call cancelled by
        // onStopJob, or a null call, gives false and finishes without a retry.
        val shouldResch = call?.isCanceled == false
        job.jobFinished(jobParameters, shouldResch)
    }

    override fun onResponse(
            call: Call<GenericResponse?>?,
            response: Response<GenericResponse?>?
    ) {
        // A missing response or body counts as a failure, so the job is rescheduled below.
        val success = response?.body()?.isSuccess() ?: false

        if (success && action == TrackAction.ACTION_CLICKED.action && trackingParams != null) {
            val intent = Intent("intent-filter-notification-count")
            LocalBroadcastManager.getInstance(job).sendBroadcast(intent)
        }

        job.jobFinished(jobParameters, !success)
    }
}
