/*
 * Builds and schedules notification tracking work. trackFromBundle and scheduleTrackJob write the
 * track id, the JSON extras, the displayed flag and the action name into a persisted JobScheduler
 * job that runs TrackNotificationJob. That job later calls postTrack, which sends the same values
 * as a form POST, with the default network params plus the tracking params added as query
 * parameters. pendingTracks is a shared map that this code only removes from.
 */
package com.zomato.notifications.services.track

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.notifications.NotificationsGlobals
import com.zomato.notifications.notification.data.GenericResponse
import retrofit2.Call
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.POST
import retrofit2.http.QueryMap

class TrackNotificationHelper {

    companion object {
        /**
         * Keyed by track id. cancelTrack removes entries, and nothing shown here adds any.
         */
        val pendingTracks = HashMap<String, Boolean>()

        fun postTrack(
            trackId: String?, action: String, notificationDisplayed: Boolean, trackingParams:
            Map<String, String>?
        ): Call<GenericResponse?> {
            return RetrofitHelper.createService(
                    TrackApi::class.java, NotificationsGlobals.getTag()
            )
                .sendTrackEvent(
                    trackId,
                    action,
                    if (notificationDisplayed) 1 else 0,
                    getTrackMap(trackingParams)
                )
        }

        /**
         * The tracking params are put after the defaults, so a key present in both ends up with
         * the tracking value.
         */
        private fun getTrackMap(trackingParams: Map<String, String>?): HashMap<String, String> {
            return NetworkUtils.getDefaultParams().apply { this.putAll(trackingParams ?: HashMap()) }
        }

        @JvmStatic
        fun cancelTrack(trackId: String) {
            pendingTracks.remove(trackId)
        }

        @JvmStatic
        fun trackFromBundle(context: Context, bundle: Bundle) {
            // A missing track_id becomes an empty string, and TrackNotificationJob then finishes
            // that job without posting.
            val trackId = bundle.getString("track_id") ?: ""
            val trackExtras = bundle.getString("track_extras")

            // Every bundle scheduled through this path is reported as a click on a notification
            // that was displayed.
            scheduleTrackJob(
                context,
                trackId,
                TrackAction.ACTION_CLICKED,
                true,
                trackExtras
            )
        }

        /**
         * Returns the lowest id from 67 upward that no pending job of this app uses. For example,
         * with 67 and 68 pending it returns 69. Scheduling under an existing id would replace that
         * job, so an earlier track still waiting is not overwritten.
         */
        private fun nextTrackJobId(jobScheduler: JobScheduler): Int {
            val usedIds = jobScheduler.allPendingJobs.map { it.id }.toSet()
            var id = 67
            while (id in usedIds) id++
            return id
        }

        fun scheduleTrackJob(
            context: Context,
            trackId: String,
            action: TrackAction,
            notificationDisplayed: Boolean,
            trackExtras: String?
        ) {
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val bundle = PersistableBundle()
            bundle.putString("track_id", trackId)
            bundle.putString("track_extras", trackExtras)
            // The displayed flag is stored as 1 or 0, and TrackNotificationJob reads it back by
            // comparing with 1.
            bundle.putInt("notification_displayed", if (notificationDisplayed) 1 else 0)
            bundle.putString("action", action.action)
            // Persisted job (first free id from 67), 30 s linear backoff, runs on any network
            jobScheduler.schedule(
                JobInfo.Builder(
                    nextTrackJobId(jobScheduler),
                    ComponentName(context, TrackNotificationJob::class.java)
                ).setExtras(bundle).setBackoffCriteria(
                        30000L, JobInfo.BACKOFF_POLICY_LINEAR
                    )
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setPersisted(true).build()
            )
        }
    }

    /**
     * Retrofit interface: the three annotated fields are form-encoded in the body, while extras go
     * into the URL query string.
     */
    interface TrackApi {
        @FormUrlEncoded
        @POST("push_received.json")
        fun sendTrackEvent(
            @Field("track_id") trackId: String?,
            @Field("action") action: String?,
            @Field("notification_displayed") notificationDisplayed: Int,
            @QueryMap extras: Map<String, String>
        ): Call<GenericResponse?>
    }
}
