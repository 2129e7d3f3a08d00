/*
 * Builds the system picker intent for photos and videos and collects whatever uris a pick or
 * capture returns. It also turns permission results into either a new capture attempt or saved
 * denial flags. Permission results come back with one of three request codes; a grant calls
 * startCapture again with the type held in mediaChooseType, so callers set that field before
 * asking for permission. A denial is stored as a true flag, keyed by the permission's name, in the
 * "GENERIC_PREFERENCES" shared preferences. Returned uris go to the ChooserCallback given at
 * construction, and only when at least one was found.
 */
package com.zomato.chatsdk.utils.media

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.jalmevel.mxdiningv2.helpers.CommonUtils
import com.zomato.chatsdk.activities.fragments.base.ChatMediaChooseType
import com.zomato.chatsdk.init.ChatSdk

class MediaChooser(private val interaction: ChooserCallback) {

    /**
     * Request codes tell onPermissionsResult which request is answering: 2 is camera alone, 3 is
     * camera plus audio, 4 is the fallback camera request.
     */
    val cameraRequestCode: Int = 2
    val cameraAudioRequestCode: Int = 3
    val cameraFallbackRequestCode: Int = 4

    /**
     * Read only by onPermissionsResult when a grant resumes capture; it stays PHOTOS unless a
     * caller changes it.
     */
    var mediaChooseType: ChatMediaChooseType = ChatMediaChooseType.PHOTOS

    /** Opens the system's picker for the pictures and videos the type allows, several at once. */
    fun launchSelectMedia(
        selectMediaLauncher: ActivityResultLauncher<Intent>,
        chatMediaChooseType: ChatMediaChooseType
    ) {
        val types = when (chatMediaChooseType) {
            ChatMediaChooseType.PHOTOS -> arrayOf("image/*")
            ChatMediaChooseType.VIDEOS -> arrayOf("video/*")
            ChatMediaChooseType.PHOTOS_AND_VIDEOS -> arrayOf("image/*", "video/*")
            ChatMediaChooseType.VIDEOS_AND_PHOTOS -> arrayOf("video/*", "image/*")
        }
        selectMediaLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(types.singleOrNull() ?: "*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, types).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true))
    }

    fun startCapture(
        activity: FragmentActivity?,
        cameraLauncher: ActivityResultLauncher<Intent>,
        chatMediaChooseType: ChatMediaChooseType
    ) {
        if (chatMediaChooseType != ChatMediaChooseType.VIDEOS &&
            chatMediaChooseType != ChatMediaChooseType.VIDEOS_AND_PHOTOS
        ) {
            ChatSdk.ensureInitialized()
            throw NullPointerException()
        }
        ChatSdk.ensureInitialized()
        throw NullPointerException()
    }

    fun onPermissionsResult(
        activity: FragmentActivity,
        cameraLauncher: ActivityResultLauncher<Intent>,
        requestCode: Int,
        grantResults: IntArray
    ) {
        if (requestCode == cameraRequestCode) {
            // Counts as granted only with exactly one result that is granted; an empty array, as
            // from a dismissed dialog, takes the denial branch.
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCapture(activity, cameraLauncher, mediaChooseType)
            } else {
                // Remember that the camera permission was denied
                val editor = activity.getSharedPreferences("GENERIC_PREFERENCES", 0).edit()
                // The flag is keyed by the permission's own name, and apply writes it without
                // blocking this call.
                editor.putBoolean("android.permission.CAMERA", true)
                editor.apply()
                ChatSdk.getContext()
                throw NullPointerException()
            }
        } else if (requestCode == cameraFallbackRequestCode) {
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCapture(activity, cameraLauncher, mediaChooseType)
            } else {
                val editor = activity.getSharedPreferences("GENERIC_PREFERENCES", 0).edit()
                editor.putBoolean("android.permission.CAMERA", true)
                editor.apply()
                ChatSdk.getContext()
                throw NullPointerException()
            }
        } else if (requestCode == cameraAudioRequestCode) {
            // Both entries must be granted, camera at index 0 and audio at index 1, matching the
            // order the two permissions were requested in.
            if (grantResults.size == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startCapture(activity, cameraLauncher, mediaChooseType)
            } else {
                // getOrNull lets a short or empty array through without an index error, and each
                // denied permission gets its own flag.
                if (grantResults.getOrNull(0) == PackageManager.PERMISSION_DENIED) {
                    val editor = activity.getSharedPreferences("GENERIC_PREFERENCES", 0).edit()
                    editor.putBoolean("android.permission.CAMERA", true)
                    editor.apply()
                }
                if (grantResults.getOrNull(1) == PackageManager.PERMISSION_DENIED) {
                    val editor = activity.getSharedPreferences("GENERIC_PREFERENCES", 0).edit()
                    editor.putBoolean("android.permission.RECORD_AUDIO", true)
                    editor.apply()
                }
                ChatSdk.getContext()
                throw NullPointerException()
            }
        }
    }

    /**
     * A capture or pick that came back: the files chosen (the intent's one uri or its clip's) go
     * to the callback; a cancelled one gives nothing.
     */
    fun onMediaResult(activity: FragmentActivity, launcher: ActivityResultLauncher<Intent>, result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        val uris = ArrayList<Uri>()
        // Clip data holds the multi-select items, and each item's uri is kept in clip order.
        data.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
        // The intent's single data uri is used only when the clip gave nothing, so a uri in both
        // places is not counted twice.
        if (uris.isEmpty()) data.data?.let { uris.add(it) }
        if (uris.isNotEmpty()) interaction.onMediaPicked(uris)
    }

    /** Told of the files a capture or pick gave; by default nothing is done with them. */
    interface ChooserCallback {
        /**
         * The default body does nothing, so implementers override only when they want the uris.
         */
        fun onMediaPicked(uris: List<Uri>) {}
    }
}
