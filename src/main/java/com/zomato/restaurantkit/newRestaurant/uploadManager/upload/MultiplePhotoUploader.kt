/*
 * Uploads a restaurant's photos one request at a time and records the outcome in a Result that the
 * upload service broadcasts. upload() walks a copy of the wrapper's objects and hands each
 * UploadObject that has an image URI to postPhoto(). postPhoto() scales the image, writes it to an
 * app file with the source's EXIF attributes and posts it as a multipart form. Sent photos and
 * repeated URIs leave the wrapper, so what remains there is what failed.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.NetworkClients
import com.zomato.commons.network.RequestHeaders
import com.zomato.library.mediakit.photos.crop.BitmapLoader
import com.zomato.restaurantkit.newRestaurant.uploadManager.data.UploadObjectWrapper
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.ImageFileHelper
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.PostWrapper
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zdatakit.userModals.UploadObject
import java.io.IOException
import java.io.Serializable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Sends a restaurant's photos, one call each, to the kit's server. What is sent or was already
 * sent in this upload leaves the wrapper, so a retry sends only the photos that failed.
 */
class MultiplePhotoUploader(val context: Context, val uploadObjectWrapper: UploadObjectWrapper) {

    /** Travels as the "EXTRA_UPLOAD_DATA" extra of the start and finish broadcasts. */
    class Result(val uploadObjectWrapper: UploadObjectWrapper) : Serializable {
        val uploadedPhotos = ArrayList<ZPhotoDetails?>()
        val alreadyExistingPhotos = ArrayList<String>()
    }

    val result = Result(uploadObjectWrapper)

    fun upload(): Result {
        val sentUris = HashSet<String>()
        // Iterates a copy because the loop removes from the wrapper's own list. Entries that are
        // not UploadObjects, or that have no URI, are skipped and stay in the wrapper.
        for ((index, item) in ArrayList(uploadObjectWrapper.uploadObjects).withIndex()) {
            val uploadObject = item as? UploadObject ?: continue
            val imageUri = uploadObject.imageUri ?: continue
            // Example: with [a, b, a2], where a and a2 share a URI and b fails, a is sent and
            // removed and b stays. a2 is recorded as already existing and removed, leaving [b] and
            // a totalPhotosToUpload of 1.
            if (!sentUris.add(imageUri)) {
                result.alreadyExistingPhotos.add(imageUri)
                uploadObjectWrapper.uploadObjects.remove(item)
                continue
            }
            // An IOException counts as a failure, like a null answer: the entry stays for a retry
            // and the loop goes on.
            val photo = try {
                postPhoto(index, uploadObject)
            } catch (e: IOException) {
                null
            }
            if (photo != null) {
                result.uploadedPhotos.add(photo)
                uploadObjectWrapper.uploadObjects.remove(item)
            }
        }
        return result
    }

    /** The photo's details as the server keeps it, or null when it did not take it. */
    @Throws(IOException::class)
    fun postPhoto(index: Int, uploadObject: UploadObject): ZPhotoDetails? {
        val uri = Uri.parse(uploadObject.imageUri)
        // An image that cannot be loaded yields null, so its entry stays in the wrapper.
        val bitmap = BitmapLoader.getScaledBitmap(uri, context, 1500, null) ?: return null
        val name = "photo_$index"
        ImageFileHelper.saveBitmap(name, bitmap, context, Bitmap.CompressFormat.JPEG)
        bitmap.recycle()
        val file = context.getFileStreamPath(name)
        ImageFileHelper.copyExifAttributes(context, uri, file)
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("access_token", BasePreferencesManager.getString("access_token", ""))
            .addFormDataPart("client_id", MxDiningHelper.getFallbackUrl())
            .addFormDataPart("res_id", "" + uploadObjectWrapper.restaurantId)
            .addFormDataPart("photo", file.name, file.asRequestBody("image/jpeg".toMediaTypeOrNull()))
            .build()
        val request = Request.Builder()
            .url(MxDiningHelper.getBaseUrl() + "upload_photo.json/" + uploadObjectWrapper.restaurantId)
            .post(body)
        RequestHeaders.addHeaders(request, "MxDining")
        val response = NetworkClients.executeRequest(request.build(), "MxDining") ?: return null
        val parsed = PostWrapper.parsePhotoDetailsResponse(response)
        // The parsed array follows ApiResponse.response's order (status, message, then the review
        // or photo), and only a "success" status keeps the photo.
        return if ("success" == parsed[0]) parsed[2] as? ZPhotoDetails else null
    }
}
