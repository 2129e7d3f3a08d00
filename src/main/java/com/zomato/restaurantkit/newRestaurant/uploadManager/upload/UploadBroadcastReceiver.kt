/*
 * Receives the broadcasts sent when an upload starts or finishes and passes them to the
 * RestaurantUploadManager singleton. The intent supplies an upload type (3 for photos, 1 for
 * reviews) and a Serializable result. On start it begins the photo or review upload from that
 * result. On finish it shows toasts for duplicate photos or a review message and reports the
 * outcome to the manager.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.commons.helpers.Strings
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.ImageFileHelper
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.RestaurantUploadManager

open class UploadBroadcastReceiver : BroadcastReceiver() {
    lateinit var context: Context

    /**
     * Set from EXTRA_UPLOAD_TYPE on each broadcast. It is -1 when the extra is missing, which
     * falls into the empty else branches.
     */
    @UploadService.UploadType
    var uploadType = 0
    /**
     * Final, so subclasses cannot change the dispatch. A null intent, or an action matching
     * neither constant, does nothing.
     */
    final override fun onReceive(context: Context, intent: Intent?) {
        this.context = context
        if (intent != null) {
            uploadType = intent.getIntExtra("EXTRA_UPLOAD_TYPE", -1)
            var result: Any?
            if (intent.action == UPLOAD_START_ACTION) {
                result = intent.getSerializableExtra("EXTRA_UPLOAD_DATA")
                when (uploadType) {
                    // The casts are unchecked. A result of another type throws ClassCastException,
                    // and a missing extra throws NullPointerException, because the target types
                    // are non-null.
                    3 -> RestaurantUploadManager.getInstance().startPhotoUpload((result as MultiplePhotoUploader.Result).uploadObjectWrapper)
                    1 -> RestaurantUploadManager.getInstance().startReviewUpload((result as ReviewUploader.Result).uploadObject)
                    else -> {
                    }
                }
            } else if (intent.action == UPLOAD_FINISH_ACTION) {
                result = intent.getSerializableExtra("EXTRA_UPLOAD_DATA")
                when (uploadType) {
                    3 -> {
                        val tmpResult = result as MultiplePhotoUploader.Result
                        var showToast = false
                        // The size > 1 test already implies the list is not empty. With 3
                        // duplicates, the plural string is formatted with 3; with exactly 1, the
                        // singular message is shown.
                        if (tmpResult.alreadyExistingPhotos.size > 1 && !tmpResult.alreadyExistingPhotos.isEmpty()) {
                            showToast = true
                            Toast.makeText(context, context.getString(R.string.n_photos_already_exist, tmpResult.alreadyExistingPhotos.size), Toast.LENGTH_LONG).show()
                        } else if (tmpResult.alreadyExistingPhotos.size == 1 && !tmpResult.alreadyExistingPhotos.isEmpty()) {
                            showToast = true
                            Toast.makeText(context, context.getString(R.string.photo_already_exists), Toast.LENGTH_LONG).show()
                        }
                        if (tmpResult.uploadedPhotos != null && !tmpResult.uploadedPhotos.isEmpty()) {
                            // Photos that were uploaded are reported with true.
                            RestaurantUploadManager.getInstance().onPhotosUploaded(tmpResult.uploadObjectWrapper, tmpResult.uploadedPhotos, true)
                        }
                        // A second call with null photos and false follows whenever upload objects
                        // remain or a duplicate toast was shown. One batch can therefore trigger
                        // both calls.
                        if (tmpResult.uploadObjectWrapper.uploadObjects.isNotEmpty() || showToast) {
                            RestaurantUploadManager.getInstance().onPhotosUploaded(tmpResult.uploadObjectWrapper, null, false)
                        }
                    }
                    1 -> {
                        val results = result as ReviewUploader.Result
                        // The review outcome goes to the manager before any toast. A non-empty
                        // message is shortened by truncateFailureText and shown briefly.
                        RestaurantUploadManager.getInstance().onReviewUploaded(results.uploadObject, results.reviewDetails, results.status)
                        if (!Strings.isNullOrEmpty(results.message)) {
                            Toast.makeText(this.context, ImageFileHelper.truncateFailureText(results.message!!), Toast.LENGTH_SHORT).show()
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val UPLOAD_START_ACTION: String

        @JvmField
        val UPLOAD_FINISH_ACTION: String

        /**
         * Senders must use exactly these literal strings as the intent action for onReceive to
         * match them.
         */
        init {
            // Requires the communicator to be initialised.
            MeasurementEventKeyProvider.communicator.packageName
            UPLOAD_START_ACTION = ".ACTION_UPLOAD_START"
            MeasurementEventKeyProvider.communicator.packageName
            UPLOAD_FINISH_ACTION = ".ACTION_UPLOAD_FINISH"
        }
    }
}
