/*
 * Resolves media-storage access to FULL, PARTIAL or DENIED. When access is denied and a launcher
 * is given, it also starts a request through an ActivityResultLauncher. The grant result arrives
 * in the launcher's callback, not as this function's return value. getMediaPermissions picks the
 * permission set for the SDK level and media type. requestStoragePermissions reuses that set and
 * adds the user-selected-media permission on API 34+, which is the grant the PARTIAL check looks
 * for.
 */
package com.zomato.android.zcommons.permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.google.android.material.snackbar.Snackbar
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.init.AtomicLibInit

fun getStoragePermissionStatus(
    activity: Activity,
    requestPermissions: ActivityResultLauncher<Array<String>>? = null,
    showManageAccessDialogIfNeeded: Boolean = true,
    manageAccesstextId: Int? = null,
    mediaType: StoragePermissionMediaType = StoragePermissionMediaType.IMAGES,
): StoragePermissionStatus {
    if (PermissionChecks.isPreMarshmallow())
        return StoragePermissionStatus.FULL

    val permissionsToRequest = getMediaPermissions(mediaType)

    val permissionStatuses =
        permissionsToRequest.map { permission: String ->
            ContextCompat.checkSelfPermission(
                activity,
                permission,
            )
        }
    // FULL requires every permission in the set to be granted. For example, with IMAGES_AND_VIDEOS
    // on API 33, images granted and video denied gives 1 of 2, which is not full.
    val isFullStorageGranted = permissionStatuses.filter { it: Int -> it == PackageManager.PERMISSION_GRANTED }.count() == permissionsToRequest.size

    if (isFullStorageGranted) {
        return StoragePermissionStatus.FULL
    }

    // True if any one permission in the set warrants a rationale.
    val showRationale =
        permissionsToRequest.any { permission: String ->
            ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                permission,
            )
        }

    // For apis >= 34 (Upside down cake), check if partial permission is granted
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && (
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
            ) == PackageManager.PERMISSION_GRANTED
        )
    ) {
        // PARTIAL returns without starting any request.
        return StoragePermissionStatus.PARTIAL
    }

    // Without a launcher, the function only reports DENIED and shows nothing.
    if (requestPermissions != null) {
        if (showManageAccessDialogIfNeeded && showRationale) {
            val view: View = activity.findViewById(android.R.id.content)
            val defaultText = FeedCommunicatorHolder.communicator.deepLink
            Snackbar.make(
                view,
                if (manageAccesstextId != null) AtomicLibInit.getString(manageAccesstextId) else defaultText,
                Snackbar.LENGTH_INDEFINITE,
            ).apply {
                // Unlike the other helpers, this snackbar is attached to the content frame itself,
                // not its first child.
                setAction(R.string.ok) { requestStoragePermissions(requestPermissions, mediaType) }
                show()
            }
        } else {
            requestStoragePermissions(requestPermissions, mediaType)
        }
    }

    // Returned even when a request was just launched, because the outcome is only known later.
    return StoragePermissionStatus.DENIED
}

fun getMediaPermissions(mediaType: StoragePermissionMediaType): ArrayList<String> {
    val permissionsToRequest = arrayListOf<String>()

    // From API 33 the granular media permissions are used. Below it, read and write external
    // storage are used for every media type.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        if (mediaType == StoragePermissionMediaType.IMAGES || mediaType == StoragePermissionMediaType.IMAGES_AND_VIDEOS) {
            permissionsToRequest += Manifest.permission.READ_MEDIA_IMAGES
        }
        if (mediaType == StoragePermissionMediaType.VIDEOS || mediaType == StoragePermissionMediaType.IMAGES_AND_VIDEOS) {
            permissionsToRequest += Manifest.permission.READ_MEDIA_VIDEO
        }
    } else {
        permissionsToRequest += Manifest.permission.READ_EXTERNAL_STORAGE
        permissionsToRequest += Manifest.permission.WRITE_EXTERNAL_STORAGE
    }

    return permissionsToRequest
}

fun requestStoragePermissions(
    requestPermissions: ActivityResultLauncher<Array<String>>,
    mediaType: StoragePermissionMediaType,
) {
    val permissionsToRequest = getMediaPermissions(mediaType)

    // For apis >= 34, also request READ_MEDIA_VISUAL_USER_SELECTED
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        // Added only when requesting, never in getMediaPermissions, so FULL never depends on it.
        permissionsToRequest += Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
    }

    requestPermissions.launch(permissionsToRequest.toTypedArray())
}
