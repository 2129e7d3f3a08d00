/*
 * Sends a diagnostic report about a review upload to the server's log_exception endpoint. The
 * constructor copies review fields from an UploadObject into strings that default to "NA". Callers
 * then set startTime and the error fields and call send(). send() runs LogExceptionTask on the
 * AsyncTask thread pool, which reads those fields when it runs, builds a form body one field at a
 * time and posts it through PostWrapper. Any failure outside the per-field handling goes to
 * Crashlytics instead of being thrown.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import android.os.Build
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.PostWrapper
import com.zomato.zdatakit.userModals.UploadObject
import okhttp3.FormBody
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class ReviewUploadReporter(val context: Context, ro: UploadObject) {
    /**
     * Must be in epoch seconds, because time_taken is now/1000 minus this value; for example, a
     * startTime of 100 and a clock of 160000 ms give 60.
     */
    var startTime: Long = 0
    /**
     * Nullable because it takes ro.review as is, while the other copied fields go through
     * toString().
     */
    var review: String? = "NA"
    var rating = "NA"
    var photoCount = "NA"
    var restaurantId = "NA"

    /**
     * This class never fills these error fields, so they are sent as "NA" unless a caller sets
     * them before the task runs.
     */
    var exception = "NA"
    var stackTrace = "NA"
    var responseCode = "NA"
    var responseBody = "NA"
    var requestUrl = "NA"

    /**
     * If any getter throws, the copy stops there: fields assigned before it keep their values and
     * the rest keep "NA".
     */
    init {
        try {
            review = ro.review
            rating = ro.rating.toString()
            photoCount = ro.selectedPhotoCount.toString()
            restaurantId = ro.resId.toString()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Returns at once, and the task reads the fields later on a pool thread, so set them before
     * calling.
     */
    fun send() {
        LogExceptionTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * The inner task keeps the reporter and its context alive until doInBackground finishes.
     */
    @SuppressLint("StaticFieldLeak")
    inner class LogExceptionTask : AsyncTask<Int, Int, Void>() {

        override fun doInBackground(vararg args: Int?): Void? {
            try {
                val url = MxDiningHelper.baseUrl + "log_exception.json?"

                val formEncodingBuilder = FormBody.Builder()

                // Each field has its own try, so a failing source drops only that field and not
                // the whole report.
                try {
                    formEncodingBuilder.add("access_token", BasePreferencesManager.getString("access_token", ""))
                } catch (ignored: Exception) {
                }

                try {
                    formEncodingBuilder.add("client_id", MxDiningHelper.fallbackUrl)
                } catch (ignored: Exception) {
                }

                try {
                    formEncodingBuilder.add("user_id", BasePreferencesManager.getInt("uid", 0).toString())
                } catch (ignored: Exception) {
                }

                try {
                    // The timestamp is in epoch seconds, the same unit that time_taken uses below.
                    formEncodingBuilder.add("timestamp", (System.currentTimeMillis() / 1000L).toString())
                } catch (ignored: Exception) {
                }

                try {
                    formEncodingBuilder.add("time_taken", (System.currentTimeMillis() / 1000L - startTime).toString())
                } catch (ignored: Exception) {
                }

                try {
                    formEncodingBuilder.add("user_agent", NetworkUtils.getUserAgent())
                } catch (ignored: Exception) {
                }

                try {
                    formEncodingBuilder.add("exception", exception)
                } catch (ignored: Exception) {
                }

                try {
                    formEncodingBuilder.add("response_body", responseBody)
                } catch (ignored: Exception) {
                }

                try {
                    formEncodingBuilder.add("request_url", requestUrl)
                } catch (ignored: Exception) {
                }

                try {
                    formEncodingBuilder.add("stack_trace", stackTrace)
                } catch (ignored: Exception) {
                }

                try {
                    formEncodingBuilder.add("response_code", responseCode)
                } catch (ignored: Exception) {
                }

                // These four share one try: if review is null, the !! throws and rating,
                // photo_count and restaurant_id are also left out.
                try {
                    formEncodingBuilder.add("review", review!!)
                    formEncodingBuilder.add("rating", rating)
                    formEncodingBuilder.add("photo_count", photoCount)
                    formEncodingBuilder.add("restaurant_id", restaurantId)
                } catch (ignored: Exception) {
                }

                try {
                    // The review is also sent as a separate field, percent-encoded as UTF-8.
                    val encodedReview = URLEncoder.encode(review, StandardCharsets.UTF_8.name())
                    formEncodingBuilder.add("encoded_review", encodedReview)
                } catch (ignored: Exception) {
                }

                try {
                    val entityType = LocationService.entityType
                    val entityId = LocationService.entityId
                    NetworkConfigHolder.communicator?.getAppType()
                    // Multi-line text with the app version, location, user, device and connection
                    // details; if any part throws, add_info is left out entirely.
                    val addInfo = ("App Version      : "
                            + NetworkConfigHolder.getConfig("MxDining").apiVersion + "\n"
                            + "Selected City    : "
                            + LocationService.cityId + "\n"
                            + "Selected Entity  : "
                            + entityType + " : "
                            + entityId + "\n"
                            + "Geo City         : "
                            + LocationService.cityId + "\n"
                            + "Geo Entity       : "
                            + entityType + " : "
                            + entityId + "\n"
                            + "Location         : "
                            + LocationService.latitude + " , "
                            + LocationService.longitude + "\n"
                            + "User Id          : "
                            + BasePreferencesManager.getInt("uid", 0) + "\n"
                            + "User Agent       : "
                            + NetworkUtils.getUserAgent()
                            + NetworkUtils.getUserAgentSuffix()
                            + "\n"
                            + "Device Info      : "
                            + Build.MANUFACTURER
                            + ", " + Build.BRAND
                            + ", " + Build.MODEL + "\n"
                            + "Identifier(uuid) : "
                            + BasePreferencesManager.getString("app_id", "") + "\n"
                            + "Connection       : "
                            + NetworkUtils.getNetworkType(context) +
                            "\n"
                            )
                    formEncodingBuilder.add("add_info", addInfo)
                } catch (ignored: Exception) {
                }

                // Posts the built form to log_exception.json, with "log_exception" as the action.
                PostWrapper.postFormByAction(url, "log_exception", formEncodingBuilder.build())

            } catch (e: Exception) {
                // Errors outside the per-field tries, including any from the post, are recorded
                // here rather than thrown.
                CrashlyticsHelper.recordException(e)
            }

            // The task has no result to deliver.
            return null
        }
    }
}
