/*
 * Sends form and multipart POST requests through the shared network client and turns JSON replies
 * into loosely typed result arrays. The post methods build an OkHttp request with common headers
 * and pass it to NetworkClients. uploadMultipart and postFormByAction wrap those calls, pick a
 * parser and close the response body afterwards. Each parse method reads the body with the shared
 * Gson instance and returns the deserialized response array. When anything throws, it returns a
 * preset fallback instead, whose first slot is "failed" and whose second is usually a
 * connection-error message. The two wrappers turn any Exception from sending or parsing into such
 * a fallback.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.helpers

import com.application.zomato.partner.dining.R
import com.google.android.gms.common.api.internal.AppCommunicatorHolder
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.commons.network.NetworkClients
import com.zomato.commons.network.RequestHeaders
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.data.user.ApiResponse
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.zdatakit.restaurantModals.Rate
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ZComment
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.io.InputStream
import java.io.InputStreamReader
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response

object PostWrapper {

    // Comment Response Parser
    @JvmStatic
    fun parseCommentResponse(response: Response): Array<Any?> {
        // This fallback is returned when reading or parsing throws: status "failed", then the
        // connection-error message, then an empty ZComment, in that slot order.
        val result = arrayOf<Any?>("failed", ResourceUtils.getString(R.string.could_not_connect), ZComment())
        try {
            val inputStream = NetworkUtils.getResponseStream(response)
            // Gson reads the body through a reader on the stream from NetworkUtils. If fromJson
            // yields null, reading response below throws, and the catch returns the fallback.
            val restResponse = MxDiningHelper.getGson().fromJson(InputStreamReader(inputStream),
                    ApiResponse.Container::class.java)
            // On success the container's response array is returned as is, so its length and
            // contents come from the JSON, not from the fallback.
            return restResponse.response
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }

        return result
    }

    // Restaurant Response Parser
    @JvmStatic
    fun parseRestaurantResponse(response: Response): Array<Any?> {
        val result = arrayOf<Any?>("failed", ResourceUtils.getString(R.string.could_not_connect), Restaurant())
        try {
            val inputStream = NetworkUtils.getResponseStream(response)
            val restResponse = MxDiningHelper.getGson().fromJson(InputStreamReader(inputStream),
                    ApiResponse.Container::class.java)
            return restResponse.response
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }

        return result
    }

    @JvmStatic
    fun parseApiResponse(response: Response): Array<Any?> {
        // This fallback has four slots, a count of 0 and then false. The reply is read as a bare
        // ApiResponse rather than its Container.
        val result = arrayOf<Any?>("failed", ResourceUtils.getString(R.string.could_not_connect), 0, false)

        try {
            val inputStream = NetworkUtils.getResponseStream(response)
            val apiResponse = MxDiningHelper.getGson().fromJson(InputStreamReader(inputStream),
                    ApiResponse::class.java)
            return apiResponse.response
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }

        return result
    }

    // Flag Response Parser
    @JvmStatic
    fun parseFlagResponse(response: Response): Array<Any?> {
        // The fallback has four slots like parseApiResponse, but the boolean and the count are
        // swapped, so anyone reading this result must index it in this order.
        val result = arrayOf<Any?>("failed", ResourceUtils.getString(R.string.could_not_connect), false, 0)
        try {
            val inputStream = NetworkUtils.getResponseStream(response)
            val restResponse = MxDiningHelper.getGson().fromJson(InputStreamReader(inputStream),
                    ApiResponse.Container::class.java)
            return restResponse.response
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }

        return result
    }


    // Photo Details Response Parser
    @JvmStatic
    fun parsePhotoDetailsResponse(response: Response): Array<Any?> {
        val result = arrayOf<Any?>("failed", ResourceUtils.getString(R.string.could_not_connect), ZPhotoDetails())

        try {
            val inputStream = NetworkUtils.getResponseStream(response)
            val restResponse = MxDiningHelper.getGson().fromJson(InputStreamReader(inputStream),
                    ApiResponse.Container::class.java)
            return restResponse.response
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }

        return result
    }

    // Review Response Parser
    @JvmStatic
    fun parseReviewResponse(response: Response): Array<Any?> {
        val result = arrayOf<Any?>("failed", ResourceUtils.getString(R.string.could_not_connect), Review())

        try {
            val inputStream = NetworkUtils.getResponseStream(response)
            val restResponse = MxDiningHelper.getGson().fromJson(InputStreamReader(inputStream),
                    ApiResponse.Container::class.java)
            return restResponse.response
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }

        return result
    }

    // "status, message"
    @JvmStatic
    fun parseStatusResponse(response: Response): Array<Any?> {
        // "status", "message"
        val result = arrayOf<Any?>("failed", ResourceUtils.getString(R.string.could_not_connect))
        try {
            // The fallback has only the two slots, with no default payload, while a successful
            // reply returns whatever array the JSON holds.
            val inputStream = NetworkUtils.getResponseStream(response)
            val restResponse = MxDiningHelper.getGson().fromJson(InputStreamReader(inputStream),
                    ApiResponse.Container::class.java)
            return restResponse.response
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }

        return result
    }


    // Generic Response Parser
    @JvmStatic
    fun parseGenericResponse(response: Response): Array<Any?> {
        // "status","message"
        val result = arrayOf<Any?>("failed", ResourceUtils.getString(R.string.could_not_connect))
        try {
            val inputStream = NetworkUtils.getResponseStream(response)
            val restResponse = MxDiningHelper.getGson().fromJson(InputStreamReader(inputStream),
                    ApiResponse.Container::class.java)
            return restResponse.response
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        } catch (e: IncompatibleClassChangeError) {
            CrashlyticsHelper.recordException(e)
        }

        return result
    }

    // Rate Response Parser
    @JvmStatic
    fun parseRateResponse(response: Response): Array<Any?> {
        val result = arrayOf<Any?>("failed", ResourceUtils.getString(R.string.could_not_connect), Rate())
        try {
            val inputStream = NetworkUtils.getResponseStream(response)

            // Unlike the other parsers, this one reads the body into Rate.Container, and its
            // fallback carries an empty Rate.
            val restResponse = MxDiningHelper.getGson().fromJson(InputStreamReader(inputStream),
                    Rate.Container::class.java)
            return restResponse.response
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }

        return result
    }


    // Text Response Parser


    @JvmStatic
    fun parseTextResponse(response: Response): Array<Any?> {
        // This fallback holds only the status and an empty second slot, without the
        // connection-error message the other parsers use.
        val result = arrayOf<Any?>("failed", "")
        try {
            val inputStream = NetworkUtils.getResponseStream(response)
            val restResponse = MxDiningHelper.getGson().fromJson(InputStreamReader(inputStream),
                    ApiResponse::class.java)
            return restResponse.response
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }

        return result
    }

    @JvmStatic
    fun parseStreamResponse(`is`: InputStream): Array<Any?> {
        // Reads a stream supplied by the caller instead of an OkHttp response, and does not close
        // that stream. A failed parse leaves this Review-based fallback in place.
        var result: Array<Any?> = arrayOf("failed", ResourceUtils.getString(R.string.could_not_connect), Review())
        try {
            result = MxDiningHelper.getGson().fromJson(InputStreamReader(`is`),
                    ApiResponse.Container::class.java).response
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }

        return result
    }

    @JvmStatic
    @Throws(Exception::class)
    fun postFormWithParams(postUrl: String, formBody: FormBody): Response? {
        val network = AppCommunicatorHolder.getInstance()
        network.getCommunicator()

        var fullUrl = postUrl
        // A query string is started only when the URL has none yet; the common params follow as
        // "&key=value" pairs.
        if (!postUrl.contains("?")) {
            fullUrl = postUrl + "?"
        }

        val requestBuilder = Request.Builder().url(fullUrl + NetworkUtils.getUrlParams())
        val communicator = FeedCommunicatorHolder.communicator
        communicator.onResume()
        RequestHeaders.addHeaders(requestBuilder, "MxDining")
        requestBuilder.post(formBody)
        val request = requestBuilder.build()
        FeedCommunicatorHolder.communicator.onResume()

        // Returns whatever NetworkClients gives back, possibly null. postForm and postMultipart
        // instead assert a non-null response.
        return NetworkClients.executeRequest(request, "MxDining")
    }

    @JvmStatic
    @Throws(Exception::class)
    fun postMultipart(postUrl: String, multipartBody: MultipartBody.Builder): Response {

        val network = AppCommunicatorHolder.getInstance()
        network.getCommunicator()
        // No common query params are added here, so the URL is used exactly as passed.
        val requestBuilder = Request.Builder().url(postUrl)
        requestBuilder.post(multipartBody.build())
        val communicator = FeedCommunicatorHolder.communicator
        communicator.onResume()
        RequestHeaders.addHeaders(requestBuilder, "MxDining")
        val request = requestBuilder.build()
        FeedCommunicatorHolder.communicator.onResume()
        // The !! turns a null response into a NullPointerException, which uploadMultipart catches
        // and reports as a failed upload.
        return NetworkClients.executeRequest(request, "MxDining")!!
    }

    @JvmStatic
    @Throws(Exception::class)
    fun postForm(postUrl: String, formBody: FormBody): Response {
        val network = AppCommunicatorHolder.getInstance()
        network.getCommunicator()

        // As in postMultipart, the URL gets no common query params; only postFormWithParams adds
        // them.
        val requestBuilder = Request.Builder().url(postUrl)
        val communicator = FeedCommunicatorHolder.communicator
        communicator.onResume()
        RequestHeaders.addHeaders(requestBuilder, "MxDining")
        requestBuilder.post(formBody)
        val request = requestBuilder.build()
        FeedCommunicatorHolder.communicator.onResume()
        return NetworkClients.executeRequest(request, "MxDining")!!
    }

    @JvmStatic
    fun uploadMultipart(url: String, mpb: MultipartBody.Builder): Array<Any?> {
        // The null third slot means no parsed payload exists when the upload or the parse fails.
        val result = arrayOf<Any?>("failed", ResourceUtils.getString(R.string.could_not_connect), null)
        var response: Response? = null
        try {
            response = postMultipart(url, mpb)

            // Parsing runs inside the try, before the finally block closes the body, so the parser
            // can still read the stream.
            return parseGenericResponse(response)
        } catch (e: Exception) {
        } finally {
            // Any Exception from sending or parsing is dropped without logging, and the fallback
            // is returned. The body is closed either way, and a failure while closing is only
            // logged.
            if (response != null) {
                try {
                    response.body?.close()
                } catch (e: Exception) {
                    CrashlyticsHelper.recordException(e)
                }
            }
        }

        return result
    }

    @JvmStatic
    fun postFormByAction(url: String, POST_ACTION: String?, formBody: FormBody): Array<Any?> {
        // Same three-slot fallback as uploadMultipart, returned when postForm or the chosen parser
        // throws.
        val result = arrayOf<Any?>("failed", ResourceUtils.getString(R.string.could_not_connect), null)
        var response: Response? = null
        try {
            response = postForm(url, formBody)
            // Picks a parser by action name, so "like photo" goes to parsePhotoDetailsResponse and
            // "rate" goes to parseRateResponse. A null or unlisted action falls through to
            // parseGenericResponse below.
            when (POST_ACTION) {
                "rate" -> return parseRateResponse(response)
                "like a comment" -> return parseApiResponse(response)
                "like review" -> return parseReviewResponse(response)
                "notifications_read" ->
                    return parseStatusResponse(response)
                "edit comment" ->
                    return parseCommentResponse(response)
                "edit photo" ->
                    return parseRestaurantResponse(response)
                "like expert story" -> return parseFlagResponse(response)
                "like photo" -> return parsePhotoDetailsResponse(response)
                "log_exception" -> return parseTextResponse(response)
            }
            return parseGenericResponse(response)
        } catch (e: Exception) {

        } finally {
            // The body is closed only after the parser has returned or the call has failed. Errors
            // while closing are logged and do not change the returned array.
            if (response != null) {
                try {
                    response.body?.close()
                } catch (e: Exception) {
                    CrashlyticsHelper.recordException(e)
                }
            }
        }

        return result
    }
}
