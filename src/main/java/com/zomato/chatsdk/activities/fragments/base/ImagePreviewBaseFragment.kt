/*
 * Opens a media capture chooser or a file picker through MediaChooser and hands the picked URIs,
 * as strings, to one of two abstract callbacks that subclasses implement. launchChooser routes
 * results to onMediaSelected, and launchFilePicker routes them to onFilesSelected. Both write
 * maxSelection and filePickerActive before launching, and the shared callback reads both when a
 * result arrives. The launchers are registered as properties, because the Activity Result API
 * needs registration before the fragment is created.
 */
package com.zomato.chatsdk.activities.fragments.base

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.zomato.chatsdk.baseClasses.BaseFragment
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.media.MediaChooser

abstract class ImagePreviewBaseFragment : BaseFragment() {

    /**
     * The callback reads filePickerActive and maxSelection when the result arrives, so they hold
     * whatever the most recent launch set. A second launch before the first returns changes where
     * the first result goes.
     */
    val mediaHelper = MediaChooser(object : MediaChooser.ChooserCallback {
        override fun onMediaPicked(uris: List<android.net.Uri>) {
            if (filePickerActive) {
                onFilesSelected(maxSelection, ArrayList(uris.map { it.toString() }))
            } else {
                onMediaSelected(maxSelection, ArrayList(uris.map { it.toString() }))
            }
        }
    })

    val mediaLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Each launcher passes itself back to MediaChooser along with its result.
        mediaHelper.onMediaResult(requireActivity(), mediaLauncher, it)
    }

    val fileLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        mediaHelper.onMediaResult(requireActivity(), fileLauncher, it)
    }

    var maxSelection: Int? = null

    private var filePickerActive: Boolean = false

    fun launchChooser(
        maxCount: Int = ChatConfig.maxMediaCount,
        requestCode: Int = 0,
        maxFileAllowed: Int? = null,
        type: ChatMediaChooseType = ChatUtils.resolveMediaChooseType(ChatConfig.mediaConfig.allowedMediaTypes),
        maxImageSize: Long = ChatConfig.maxMediaSize,
        maxVideoSize: Long = ChatConfig.maxMediaSize
    ) {
        maxSelection = maxFileAllowed
        filePickerActive = false
        // The launch only happens while the fragment is attached and its activity is neither
        // finishing nor destroyed. maxSelection and the flag are updated even when nothing
        // launches.
        if (isAdded) {
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.apply {
                mediaHelper.startCapture(this, mediaLauncher, type)
            }
        }
    }

    fun launchFilePicker(
        requestCode: Int = 0,
        maxCount: Int = ChatConfig.maxMediaCount,
        mimeType: ArrayList<String> = arrayListOf("image/*", "video/*"),
        maxFileAllowed: Int? = null,
        type: ChatMediaChooseType = ChatUtils.getConfiguredMediaChooseType(),
        maxImageSize: Long = ChatConfig.maxMediaSize,
        maxVideoSize: Long = ChatConfig.maxMediaSize
    ) {
        maxSelection = maxFileAllowed
        // Unlike launchChooser, this launch does not check whether the fragment is attached.
        filePickerActive = true
        mediaHelper.launchSelectMedia(fileLauncher, type)
    }

    /**
     * This is final so subclasses cannot bypass the forwarding. Permission results always go to
     * MediaChooser with mediaLauncher, never fileLauncher, before reaching super.
     */
    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (isAdded) {
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.apply {
                mediaHelper.onPermissionsResult(this, mediaLauncher, requestCode, grantResults)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * maxSelection is the maxFileAllowed from the latest launch, or null if none was given.
     */
    abstract fun onMediaSelected(maxSelection: Int?, items: ArrayList<String>)

    abstract fun onFilesSelected(maxSelection: Int?, items: ArrayList<String>)

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
