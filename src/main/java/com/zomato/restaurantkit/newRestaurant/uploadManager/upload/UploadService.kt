/*
 * Takes upload requests as service starts and runs them on one background thread, in arrival
 * order. Each run broadcasts a start, then performs the review post or the photo uploads. It then
 * broadcasts a finish carrying the filled result and stops the service for its own start id.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.annotation.IntDef
import com.zomato.restaurantkit.newRestaurant.uploadManager.data.UploadObjectWrapper
import com.zomato.zdatakit.userModals.UploadObject
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executors

/**
 * Runs the kit's uploads off the main thread, one at a time: a review (type 1, an UploadObject) or
 * a restaurant's photos (type 3, an UploadObjectWrapper), given as "EXTRA_UPLOAD_OBJECT". Its start
 * and its result ("EXTRA_UPLOAD_DATA") go to UploadBroadcastReceiver.
 */
class UploadService : Service() {

    @IntDef(1, 3)
    @Retention(AnnotationRetention.SOURCE)
    annotation class UploadType

    private val executor = Executors.newSingleThreadExecutor()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        executor.shutdown()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or an unknown type gives -1, which matches no branch; the task still calls
        // stopSelf, so the service does not linger.
        val type = intent?.getIntExtra("EXTRA_UPLOAD_TYPE", -1) ?: -1
        val data = intent?.getSerializableExtra("EXTRA_UPLOAD_OBJECT")
        executor.execute {
            when (type) {
                1 -> uploadReview(data as UploadObject)
                3 -> uploadPhotos(data as UploadObjectWrapper)
            }
            // stopSelf(startId) stops the service only if no later start has arrived, so queued
            // uploads still run.
            stopSelf(startId)
        }
        // Not sticky: if the process is killed, the service is not restarted and pending uploads
        // are not redelivered.
        return START_NOT_STICKY
    }

    private fun uploadReview(uploadObject: UploadObject) {
        val uploader = ReviewUploader(this, uploadObject)
        val result = uploader.result
        broadcast(UploadBroadcastReceiver.UPLOAD_START_ACTION, 1, result)
        try {
            val photos = uploadObject.selectedPhotos ?: ArrayList()
            // A review with no selected photos is posted with an empty list and a count of 0.
            val response = uploader.postReview(uploader.buildReviewBody(photos.size, null, photos))
            result.status = "success" == response[0]
            result.message = response.getOrNull(1) as? String
        } catch (e: IOException) {
            result.status = false
        }
        // Set on success and on failure alike, so the finish broadcast carries the review as the
        // uploader holds it.
        result.reviewDetails = uploader.review
        broadcast(UploadBroadcastReceiver.UPLOAD_FINISH_ACTION, 1, result)
    }

    private fun uploadPhotos(uploadObjectWrapper: UploadObjectWrapper) {
        val uploader = MultiplePhotoUploader(this, uploadObjectWrapper)
        // The start goes out before upload() runs, so its result has no photos yet; the finish
        // sends the same object after the pass.
        broadcast(UploadBroadcastReceiver.UPLOAD_START_ACTION, 3, uploader.result)
        broadcast(UploadBroadcastReceiver.UPLOAD_FINISH_ACTION, 3, uploader.upload())
    }

    private fun broadcast(action: String, @UploadType type: Int, result: Serializable) {
        sendBroadcast(
            Intent(this, UploadBroadcastReceiver::class.java).setAction(action)
                .putExtra("EXTRA_UPLOAD_TYPE", type)
                .putExtra("EXTRA_UPLOAD_DATA", result)
        )
    }
}
