/*
 * Opens the in-app camera from the media picker when the camera tile is clicked. The click handler
 * reaches the view model through the adapter's selection listener and reaches the hosting
 * `SelectMediaActivity` through its communicator. It then passes photo limits and video length
 * bounds to `CameraActivity` as intent extras. `canOpenCamera` on the activity blocks a second
 * launch.
 */
package com.zomato.android.zmediakit.photos.photos.adapter

import android.content.Intent
import android.view.View
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaCommunicator
import com.zomato.android.zmediakit.photos.photos.viewmodel.PhotoSelectionHandler

class CameraOpenListener(@JvmField val selectMediaAdapter: SelectMediaAdapter) :
    View.OnClickListener {
    override fun onClick(v: View) {
        selectMediaAdapter.photoSelectionListener?.run {
            (this as PhotoSelectionHandler).viewModel.run {
                communicator?.let { selectMediaCommunicator ->
                    val mediaSource = source
                    // For EDIT_PROFILE the limit is 1. Otherwise it is the remaining room: with
                    // maxSelect 5 and 2 already selected, "limit" is 3 and "max_number_images"
                    // stays 5.
                    val maxNoOfImagesAllowed = if (mediaSource == SelectMediaSource.EDIT_PROFILE) {
                        1
                    } else {
                        maxSelect - mediaLoader.getSelectedCount()
                    }
                    val maxSelect = if (mediaSource == SelectMediaSource.EDIT_PROFILE) {
                        1
                    } else {
                        this.maxSelect
                    }
                    val activity: SelectMediaActivity = (selectMediaCommunicator as SelectMediaCommunicator).activity
                    // canOpenCamera is cleared before launching, so a repeat tap before it is set
                    // again is ignored instead of opening a second camera.
                    if (!activity.canOpenCamera) {
                        return
                    }
                    activity.canOpenCamera = false
                    // The picker's own camera controller is released before the camera screen
                    // starts.
                    activity.cameraController?.release()
                    val intent = Intent(activity, CameraActivity::class.java)
                    intent.putExtra("limit", maxNoOfImagesAllowed)
                    intent.putExtra("max_number_images", maxSelect)
                    intent.putExtra(
                        "media_type",
                        activity.intent.getStringExtra("media_type")
                    )
                    // The recording bounds fall back to the "max_video_seconds_allowed" and
                    // "min_video_seconds_allowed" extras, then to 30 and 1, when
                    // "max_recording_seconds" or "min_recording_seconds" are absent.
                    val defaultMaxAllowed = activity.intent.getIntExtra("max_video_seconds_allowed", 30)
                    val defaultMinAllowed = activity.intent.getIntExtra("min_video_seconds_allowed", 1)
                    intent.putExtra(
                        "max_recording_seconds",
                        activity.intent.getIntExtra(
                            "max_recording_seconds",
                            defaultMaxAllowed
                        )
                    )
                    intent.putExtra(
                        "min_recording_seconds",
                        activity.intent.getIntExtra(
                            "min_recording_seconds",
                            defaultMinAllowed
                        )
                    )
                    // Request code 1 marks the camera result in the activity's onActivityResult.
                    activity.startActivityForResult(
                        intent,
                        1
                    )
                }
            }
        }
    }
}
