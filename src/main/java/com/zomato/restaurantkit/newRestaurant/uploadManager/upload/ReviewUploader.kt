/*
 * Submits a user's review of a restaurant as a multipart form and handles edits and deletes of
 * reviews. buildReviewBody turns uploadObject and the selected photos into form parts. Photos from
 * the device are re-encoded as JPEG files and attached; other photos are sent only by id.
 * postReview, editReview and deleteReview each post that builder through NetworkClients and parse
 * the reply with PostWrapper. When the first element of the reply is "success" and the third is a
 * Review, that Review is stored in review. result carries the uploadObject so it can be sent to
 * UploadBroadcastReceiver as a Serializable intent extra.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import com.google.android.gms.common.api.internal.AppCommunicatorHolder
import com.google.gson.Gson
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.zcommons.data.SelectedPhoto
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.commons.network.NetworkClients
import com.zomato.commons.network.RequestHeaders
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.mediakit.photos.crop.BitmapLoader
import com.zomato.android.zmediakit.photos.photos.MediaUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.ImageFileHelper
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.PostWrapper
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.userModals.UploadObject
import java.io.IOException
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

class ReviewUploader(val context: Context, uploadObject: UploadObject?) {
    /**
     * The constructor fails at once with a NullPointerException, so every method can use
     * uploadObject without null checks.
     */
    val uploadObject: UploadObject = uploadObject ?: throw NullPointerException("UploadObject cannot be Null")
    val errorReporter: ReviewUploadReporter
    var listener: UploadCallback? = null
    var review = Review()
    val result: Result

    /**
     * result is linked to the same uploadObject here. Its status, message and reviewDetails keep
     * their defaults until a caller sets them.
     */
    init {
        errorReporter = ReviewUploadReporter(context, this.uploadObject)
        result = Result()
        result.uploadObject = this.uploadObject
    }

    /**
     * Must stay Serializable, because UploadBroadcastReceiver reads it back with
     * getSerializableExtra and casts it to this type.
     */
    open class Result : Serializable {
        var status: Boolean = false
        lateinit var uploadObject: UploadObject
        var message: String? = null
        var reviewDetails: Review = Review()
    }

    /**
     * num_photos must not exceed photoList.size, or photoList[i] throws IndexOutOfBoundsException.
     * The photos are handled in list order.
     */
    @Throws(UnsupportedEncodingException::class)
    fun buildReviewBody(
        num_photos: Int,
        uploadedJson: String?,
        photoList: ArrayList<SelectedPhoto>
    ): MultipartBody.Builder {
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("access_token", BasePreferencesManager.getString("access_token", ""))
        builder.addFormDataPart("client_id", MxDiningHelper.getFallbackUrl())
        // The review text is percent-encoded before it goes into its form part, so the server gets
        // an encoded string; "Great food!" becomes "Great+food%21".
        builder.addFormDataPart("review", URLEncoder.encode(uploadObject.review, StandardCharsets.UTF_8.name()))
        // request_unique_id is added only when reviewUUID is neither null nor empty.
        // with_user_string is likewise added only when withUserReview is non-null.
        if (uploadObject.reviewUUID != null && uploadObject.reviewUUID != "") {
            builder.addFormDataPart("request_unique_id", "" + uploadObject.reviewUUID)
        }
        builder.addFormDataPart("rating", "" + uploadObject.rating)
        if (uploadObject.withUserReview != null) {
            builder.addFormDataPart("with_user_string", "" + uploadObject.withUserReview)
        }
        builder.addFormDataPart("facebook_flag", "" + uploadObject.shareFb)
        builder.addFormDataPart("res_id", "" + uploadObject.resId)
        builder.addFormDataPart("review_tags", Gson().toJson(uploadObject.reviewTags))
        builder.addFormDataPart("experience", uploadObject.experience)
        // Builds the JSON array by string concatenation. It lists only device photos, while
        // photo_ids collects the ids of all other photos.
        var data = "{\"data\":["
        var photo_ids = ""
        for (i in 0 until num_photos) {
            if (photoList[i].type == "TYPE_DEVICE") {
                try {
                    val uri = Uri.parse(photoList[i].imageUri)
                    var bitmap = BitmapLoader.getScaledBitmap(uri, context, 1500, null)
                    if (bitmap != null) {
                        val orientation = MediaUtils.getOrientation(context, uri)
                        // The decoded bitmap is rotated by the stored orientation so that its
                        // pixels are upright when it is saved again as a JPEG.
                        if (orientation != 0) {
                            val m = Matrix()
                            m.postRotate(orientation.toFloat())
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
                        }
                    }

                    if (bitmap != null) {
                        // Each file is named by its loop index ("0", "1", ...) in the app's
                        // private file storage, so a later call reuses and overwrites the same
                        // names.
                        ImageFileHelper.saveBitmap("" + i, bitmap, context, Bitmap.CompressFormat.JPEG)
                        val file = context.getFileStreamPath("" + i)
                        // EXIF attributes are copied from the source image to the new file, since
                        // saving the bitmap does not carry them over.
                        ImageFileHelper.copyExifAttributes(context, Uri.parse(photoList[i].imageUri), file)
                        builder.addFormDataPart(
                            "photo[]", file.name,
                            file.asRequestBody("image".toMediaTypeOrNull())
                        )
                        // Recycling is done after the part is added; the request body reads from
                        // the file, not from the bitmap.
                        bitmap.recycle()
                    }
                } catch (oom: OutOfMemoryError) {
                    // After an OutOfMemoryError the photo gets no photo[] part, but the code below
                    // still adds its description to data.
                    CrashlyticsHelper.recordException(oom)
                }
                // A comma follows every entry except the one at the last index. If the last photo
                // is of the other kind, a trailing comma remains, and removeSuffix below strips
                // it. For [device A, remote 7, device B]: data becomes {"data":[A,B]}, and
                // photo_ids goes from "7," to "7".
                if (i == num_photos - 1) {
                    data = data + MxDiningHelper.toJsonString(photoList[i])
                } else {
                    data = data + MxDiningHelper.toJsonString(photoList[i]) + ","
                }
            } else {
                if (i == num_photos - 1) {
                    photo_ids = photo_ids + photoList[i].id
                } else {
                    photo_ids = photo_ids + photoList[i].id + ","
                }
            }
        }
        data = data.removeSuffix(",")
        photo_ids = photo_ids.removeSuffix(",")
        data += "]}"
        builder.addFormDataPart("data", data)
        builder.addFormDataPart("photo_ids", photo_ids)
        // instagram_json is added only when uploadedJson has characters other than whitespace or
        // control characters.
        if (uploadedJson != null && uploadedJson.trim { it <= ' ' }.length > 0) {
            builder.addFormDataPart("instagram_json", uploadedJson)
        }
        return builder
    }

    interface UploadCallback {
    }

    /**
     * Posts to reviews.json/<resId>, with the parameters from NetworkUtils as the query. The !!
     * makes a null response throw a NullPointerException.
     */
    @Throws(IOException::class)
    fun postReview(builder: MultipartBody.Builder): Array<Any?> {
        val url: String = com.library.zomato.commonskit.MxDiningHelper.getBaseUrl() + "reviews.json/" + this.uploadObject.resId + "?" + NetworkUtils.getUrlParams()
        AppCommunicatorHolder.getInstance().getCommunicator()
        val request = Request.Builder()
        request.url(url)
        request.post(builder.build())
        // Requires the communicator to be initialised.
        MeasurementEventKeyProvider.communicator.clientName
        RequestHeaders.addHeaders(request, "MxDining")
        MeasurementEventKeyProvider.communicator.clientName
        val response = NetworkClients.executeRequest(request.build(), "MxDining")!!
        if (response.code != 200) {
            try {
                this.errorReporter.responseCode = "" + response.code
                // Response.toString gives OkHttp's summary (protocol, code, message, url), not the
                // body text.
                this.errorReporter.responseBody = response.toString()
                this.errorReporter.requestUrl = url
                // Any exception from reporting is ignored, so the response is still parsed even
                // when the status is not 200.
                this.errorReporter.send()
            } catch (e: Exception) {
            }
        }
        var result =
            PostWrapper.parseStreamResponse(NetworkUtils.getResponseStream(response))
        // The reply is read as an array: element 0 is the status string and element 2 the Review.
        // A "success" reply must have at least three elements; a null parse result throws on the
        // !!.
        if ("success".equals(result!!.get(0))) {
            if (result!!.get(2) is Review) {
                review = result!!.get(2) as Review
            }
        }
        return result
    }

    @Throws(IOException::class)
    fun editReview(builder: MultipartBody.Builder, review_id: Int): Array<Any?> {
        // The review id goes both in the path and in the review_id query parameter. Errors are
        // reported the same way as in postReview.
        val url: String = com.library.zomato.commonskit.MxDiningHelper.getBaseUrl() + "editreview.json/" + review_id + "?&review_id=" + review_id + "&removed_photos=" + NetworkUtils.getUrlParams()
        AppCommunicatorHolder.getInstance().getCommunicator()
        val request = Request.Builder()
        request.url(url)
        request.post(builder.build())
        // Requires the communicator to be initialised.
        MeasurementEventKeyProvider.communicator.clientName
        RequestHeaders.addHeaders(request, "MxDining")
        MeasurementEventKeyProvider.communicator.clientName
        val response = NetworkClients.executeRequest(request.build(), "MxDining")!!
        if (response.code != 200) {
            try {
                this.errorReporter.responseCode = "" + response.code
                this.errorReporter.responseBody = response.toString()
                this.errorReporter.requestUrl = url
                this.errorReporter.send()
            } catch (e: Exception) {
            }
        }
        var result =
            PostWrapper.parseStreamResponse(NetworkUtils.getResponseStream(response))
        if ("success".equals(result!!.get(0))) {
            if (result!!.get(2) is Review) {
                review = result!!.get(2) as Review
            }
        }
        return result
    }

    @Throws(IOException::class)
    fun deleteReview(builder: MultipartBody.Builder, review_id: Int): Array<Any?> {
        // Unlike postReview and editReview, a status other than 200 is not sent to errorReporter;
        // the response is parsed directly.
        val url: String = com.library.zomato.commonskit.MxDiningHelper.getBaseUrl() + "delete_review.json/" + review_id + "?review_id=" + review_id + NetworkUtils.getUrlParams()
        val instance = AppCommunicatorHolder.getInstance()
        instance.getCommunicator()
        val request = Request.Builder()
        request.url(url)
        request.post(builder.build())
        // Requires the communicator to be initialised.
        MeasurementEventKeyProvider.communicator.clientName
        RequestHeaders.addHeaders(request, "MxDining")
        MeasurementEventKeyProvider.communicator.clientName
        val response = NetworkClients.executeRequest(request.build(), "MxDining")!!
        var result =
            PostWrapper.parseStreamResponse(NetworkUtils.getResponseStream(response))
        // On success this also replaces review, with the same array rule as postReview.
        if ("success".equals(result!!.get(0))) {
            if (result!!.get(2) is Review) {
                review = result!!.get(2) as Review
            }
        }
        return result
    }
}
