/*
 * Uploads one review photo. A scaled bitmap is loaded from the photo's URI and saved as a JPEG
 * file in app storage. That file is then posted with the session's restaurant id and an optional
 * review id. The work runs on the IO dispatcher. A missing bitmap or context returns an error
 * Resource; otherwise the Retrofit response is mapped to the returned Resource.
 */
package com.jalmevel.mxdiningv2.photouploader

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.SessionUtils
import com.jalmevel.mxdiningv2.network.utils.ResponseMapper
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.commons.network.Resource
import com.zomato.library.mediakit.photos.crop.BitmapLoader
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.ImageFileHelper
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object PhotoUploader {
    private val service by lazy { MxDiningHelper.createService(PhotoUploadApi::class.java) }

    suspend fun uploadPhoto(
        photo: Photo,
        context: Context?,
        reviewId: String?
    ): Resource<PhotoUploadResponse> = withContext(Dispatchers.IO + ExceptionHandler()) {
        val imageUri = photo.imageUri
        val uri = Uri.parse(imageUri)
        val bitmap = BitmapLoader.getScaledBitmap(uri, context, 1500, null)
        // Both values are needed below for saving and for the file lookup, so if either is null
        // the upload ends with a generic error message.
        if (bitmap == null || context == null) {
            CrashlyticsHelper.log("Not able to create bitmap")
            return@withContext Resource.error(
                ResourceUtils.getString(R.string.something_went_wrong)
            )
        } else {
            ImageFileHelper.saveBitmap(imageUri, bitmap, context, Bitmap.CompressFormat.JPEG)

            // Looks up, in the app's private files directory, the name that urlToFileName derives
            // from the same URI string saveBitmap was given.
            val file =
                context.getFileStreamPath(ImageFileHelper.urlToFileName(imageUri))
            val ext =
                if (uri.scheme == "content") {
                    val mime = MimeTypeMap.getSingleton()
                    mime.getExtensionFromMimeType(context.contentResolver.getType(uri))
                } else MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path)).toString())

            // The derived extension only decides whether this part is sent. When it is sent, its
            // value is .jpg, which matches the JPEG written above.
            val extension = ext?.let {
                ".jpg".toRequestBody(MultipartBody.FORM)
            }
            val requestBody = file.asRequestBody("multipart/form-data".toMediaType())
            val fileToUpload =
                MultipartBody.Part.createFormData("photo", file.name, requestBody)
            val resId =
                SessionUtils.resId.toRequestBody(MultipartBody.FORM)
            // The pixels are already saved to the file, so the bitmap is freed before the network
            // call.
            bitmap.recycle()
            val reviewIdBody = reviewId?.toRequestBody(MultipartBody.FORM)
            return@withContext ResponseMapper.toResource(
                service.uploadFile(
                    resId,
                    extension,
                    reviewIdBody,
                    fileToUpload
                )
            )
        }
    }

    // Ignores uncaught coroutine exceptions
    private class ExceptionHandler(
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) { }
    }
}
