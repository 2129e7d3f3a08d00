/*
 * Works out which runtime permissions a SelectMediaActivity needs for a media type on the running
 * Android version. It then either requests them again at once or shows an alert offering to select
 * more or to change settings. getMediaTypeLabel supplies the media word used in that alert's
 * button and message text. On the alert path, the launcher, media type and activity go into a
 * ManageAccessAlertCallback that is passed to AlertUtils.showAlert.
 */
package com.zomato.android.zcommons.permissions

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import com.application.zomato.partner.dining.R
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AlertUtils

object MediaPermissionUtils {
    /**
     * Maps the media type to its label string: IMAGES_AND_VIDEOS gives the media string, VIDEOS
     * the videos string, and every other type, IMAGES included, falls through to the photos
     * string.
     */
    @JvmStatic
    fun getMediaTypeLabel(mediaType: StoragePermissionMediaType): String {
        return when (mediaType) {
            StoragePermissionMediaType.IMAGES_AND_VIDEOS -> AtomicLibInit.getString(
                R.string.commons_kit_media
            )
            StoragePermissionMediaType.VIDEOS -> AtomicLibInit.getString(R.string.commons_kit_videos)
            else -> AtomicLibInit.getString(R.string.commons_kit_photos)
        }
    }

    @JvmStatic
    fun requestStoragePermissions(
        requestPermissions: ActivityResultLauncher<Array<String>>,
        mediaType: StoragePermissionMediaType,
        activity: SelectMediaActivity,
    ) {
        val permissionsToRequest = ArrayList<String>()
        // From Android 13 (TIRAMISU) the granular media permissions are chosen by type:
        // IMAGES_AND_VIDEOS yields READ_MEDIA_IMAGES and READ_MEDIA_VIDEO, VIDEOS only
        // READ_MEDIA_VIDEO, and IMAGES only READ_MEDIA_IMAGES; any other type leaves the list
        // empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (mediaType == StoragePermissionMediaType.IMAGES || mediaType == StoragePermissionMediaType.IMAGES_AND_VIDEOS) {
                permissionsToRequest.add(Manifest.permission.READ_MEDIA_IMAGES)
            }
            if (mediaType == StoragePermissionMediaType.VIDEOS || mediaType == StoragePermissionMediaType.IMAGES_AND_VIDEOS) {
                permissionsToRequest.add(Manifest.permission.READ_MEDIA_VIDEO)
            }
        } else {
            // Below Android 13 the media type does not matter: read and write external storage are
            // both requested for every type.
            permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // True when the system reports that a rationale should be shown for at least one
        // permission; an empty list gives false, which sends the flow to the alert.
        val isAnyPermissionGranted = permissionsToRequest.any {
            ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                it
            )
        }
        if (isAnyPermissionGranted) {
            // Hands off to the two-argument requestStoragePermissions overload, which does not
            // take the activity.
            requestStoragePermissions(requestPermissions, mediaType)
        } else {
            // Otherwise builds an alert with a title, a message that names the app and the media
            // label, and two buttons told apart by their IdentificationData ids.
            val alertData = AlertData()

            // Positive Button (Select More)
            val positiveButton = ButtonData()
            // Fills the select-more format string with the media label, so VIDEOS puts the videos
            // label into the button text.
            positiveButton.text = (
                AtomicLibInit.getFormattedString(
                    R.string.commons_kit_select_more,
                    getMediaTypeLabel(mediaType)
                )
            )
            positiveButton.type = "text"
            positiveButton.size = "medium"
            positiveButton.identificationData = (
                IdentificationData(
                    "MANAGE_ACCESS",
                    null
                )
            )
            positiveButton.color = (
                ColorData(
                    "red",
                    "600"
                )
            )
            alertData.positiveAction = positiveButton

            // Negative Button (Change Settings)
            val negativeButton = ButtonData()
            negativeButton.text = AtomicLibInit.getString(R.string.commons_kit_change_settings)
            negativeButton.type = "text"
            negativeButton.size = "medium"
            negativeButton.identificationData = (
                IdentificationData(
                    "SETTINGS",
                    null
                )
            )
            negativeButton.color = (
                ColorData(
                    "grey",
                    "800"
                )
            )
            alertData.negativeAction = negativeButton

            // Title
            alertData.title = (
                TextData(
                    AtomicLibInit.getString(R.string.commons_kit_manage_storage_access),
                    null,
                    TextSizeData("bold", "600")
                )
            )

            // Subtitle
            val messageText = AtomicLibInit.getFormattedString(
                R.string.commons_kit_partial_selected_message,
                AtomicLibInit.getString(R.string.app_name),
                getMediaTypeLabel(mediaType)
            )
            alertData.subtitle1 = (
                TextData(
                    messageText,
                    ColorData(
                        "grey",
                        "600"
                    ),
                    TextSizeData(
                        "regular",
                        "300"
                    )
                )
            )
            alertData.image = ImageData("drawable://2131231228")

            // The callback is built from the same launcher, media type and activity that were
            // passed into this method.
            AlertUtils.showAlert(
                alertData,
                activity,
                ManageAccessAlertCallback(
                    requestPermissions as ActivityResultLauncher<Array<String>>,
                    mediaType,
                    activity
                )
            )
        }
    }
}
