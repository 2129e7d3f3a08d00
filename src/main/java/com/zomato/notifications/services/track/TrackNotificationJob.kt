/*
 * Runs a scheduled tracking job. It reads the extras written by scheduleTrackJob, turns the JSON
 * extras back into a map, and enqueues the tracking POST with a TrackCallback that finishes the
 * job. Returning true from onStartJob keeps the job open until that callback calls jobFinished.
 */
package com.zomato.notifications.services.track

import android.app.job.JobParameters
import android.app.job.JobService
import com.zomato.notifications.notification.data.GenericResponse
import com.zomato.notifications.utils.PayloadUtils
import retrofit2.Call

class TrackNotificationJob : JobService() {
    /**
     * Held so that onStopJob can cancel the request that is still in flight.
     */
    private var pendingCall: Call<GenericResponse?>? = null

    override fun onStartJob(jobParams: JobParameters?): Boolean {
        val trackId = jobParams?.extras?.getString("track_id")
        val trackExtras = jobParams?.extras?.getString("track_extras")
        val action = jobParams?.extras?.getString("action")
        val notificationDisplayed = jobParams?.extras?.getInt("notification_displayed") == 1

        // Without a track id or an action there is nothing to send, so the job ends at once and
        // asks for no retry.
        if (!trackId.isNullOrEmpty() && !action.isNullOrEmpty()) {
            val trackingParams = if (trackExtras.isNullOrEmpty()) {
                null
            } else {
                PayloadUtils.parseTrackingParams(trackExtras)
            }
            pendingCall = TrackNotificationHelper.postTrack(
                trackId,
                action,
                notificationDisplayed,
                trackingParams
            ).also { call ->
                call.enqueue(TrackCallback(this, jobParams, action, trackingParams))
            }
        } else {
            jobFinished(jobParams, false)
        }

        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // A cancelled call reaches TrackCallback.onFailure as cancelled, so the callback does not
        // request its own retry. Returning true asks the scheduler to reschedule instead.
        pendingCall?.cancel()
        return true
    }

    companion object
}
