/*
 * Turns activity results into a final list of chosen media and sends any result other than
 * RESULT_OK to interaction.onCancelled. Two kinds of result bring ready path lists under the
 * extras "image_paths" and "selected_media_string_list". Picker results instead have their uris
 * gathered and filtered by mime type: images are always kept, videos only within a duration range,
 * and other files only up to a size limit. The surviving list is then cut to the count still
 * selectable. Limits come from interaction.getAttachmentData, with ChatConfig values used when a
 * video limit or the upload count is absent.
 */
package com.zomato.chatsdk.utils.media

import android.app.Activity
import android.content.ContentResolver
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import com.jalmevel.mxdiningv2.helpers.CommonUtils
import com.zomato.android.zmediakit.utils.FileUtils
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputAttachmentData
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatuikit.helpers.ChatUiHelpers
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatConfig
import java.net.UnknownHostException

class MediaResultHandler(val interaction: MediaInteraction) {
    /**
     * Created with a callback whose onMediaPicked keeps the interface's empty default.
     */
    val chooser = MediaChooser(EmptyChooserCallback())

    fun onImageResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing intent or extra is treated as an empty list.
            val paths = result.data?.getStringArrayListExtra("image_paths") ?: ArrayList()
            if (paths.isEmpty()) {
                ChatSdk.getContext()
                throw NullPointerException()
            }
            dispatchSelection(paths)
        } else {
            interaction.onCancelled()
        }
    }

    fun onSelectedMediaResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val paths = result.data?.getStringArrayListExtra("selected_media_string_list") ?: ArrayList()
            if (paths.isEmpty()) {
                ChatSdk.getContext()
                throw NullPointerException()
            }
            dispatchSelection(paths)
        } else {
            interaction.onCancelled()
        }
    }

    fun onMediaResult(activity: FragmentActivity, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            // Collect the picked uris from the clip data and the single data uri
            val uris = ArrayList<String>()
            intent?.clipData?.let { clipData ->
                for (i in 0 until clipData.itemCount) {
                    uris.add(clipData.getItemAt(i).uri.toString())
                }
            }
            intent?.data?.let {
                // The data uri is added only when the clip list lacks it, so one picked file
                // appears once.
                if (!uris.contains(it.toString())) {
                    uris.add(it.toString())
                }
            }
            if (uris.isEmpty()) {
                intent?.action + " / " + intent?.dataString + " / " + intent?.clipData + " / " + (intent?.extras?.keySet()?.map { key -> key + ": " + intent.extras?.get(key) })
                ChatSdk.getContext()
                throw NullPointerException()
            }

            val data = interaction.getAttachmentData()
            val minVideoDuration = data?.videoConfig?.minDuration ?: ChatConfig.minVideoDuration
            val maxVideoDuration = data?.videoConfig?.maxDuration ?: ChatConfig.maxVideoDuration
            // With no file config the limit is 0 bytes, so only files reported as empty or of
            // unknown size pass the last branch.
            val maxFileSize = data?.fileConfig?.maxFileSizeBytes ?: 0L

            val filteredUriList = ArrayList<String>()
            uris.forEach { urlString ->
                val uri = Uri.parse(urlString)
                val mimeType = FileUtils.getMimeType(activity, uri)
                when {
                    // Files whose mime type cannot be found are dropped.
                    mimeType == null -> Unit
                    mimeType.startsWith("image/") -> {
                        filteredUriList.add(urlString)
                    }
                    mimeType.startsWith("video/") -> {
                        val duration = FileUtils.getDuration(activity, uri)
                        // The range includes both ends, and a video exactly at the minimum or
                        // maximum is kept.
                        if (duration in minVideoDuration..maxVideoDuration) {
                            filteredUriList.add(urlString)
                        }
                    }
                    else -> {
                        val fileSize = getFileSize(uri)
                        // An unknown size counts as 0, so such a file passes whenever the limit is
                        // 0 or more.
                        if ((fileSize ?: 0L) <= maxFileSize) {
                            filteredUriList.add(urlString)
                        }
                    }
                }
            }
            val maxSelectionCount = data?.maxUploadCount ?: ChatConfig.maxMediaCount
            // Without attachment data the remaining count is 0, so take below keeps nothing.
            val remainingSelectionCount = data?.getRemainingSelectableCount(maxSelectionCount) ?: 0
            // Example: max 5, remaining 2 and 4 filtered items show the warning formatted with 5,
            // the overall cap, not 2.
            if (filteredUriList.size > remainingSelectionCount) {
                val warningMessage = data?.maxUploadCountBreachedText ?: run {
                    ChatSdk.ensureInitialized()
                    throw NullPointerException()
                }
                ChatUiHelpers.showMessage(activity, warningMessage.format(maxSelectionCount))
            }
            // The first items in picker order are kept, clip items before the data uri.
            val finalList = filteredUriList.take(remainingSelectionCount)
            dispatchSelection(finalList)
        } else {
            interaction.onCancelled()
        }
    }

    private fun getFileSize(uri: Uri): Long? {
        return try {
            if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                ChatSdk.ensureInitialized()
                throw NullPointerException()
            }
            // For a non-content uri the size is the length of the file that CommonUtils.toFile
            // resolves.
            CommonUtils.toFile(uri).length()
        } catch (e: Exception) {
            // An UnknownHostException makes the size unknown (null) rather than failing the
            // filter.
            if (e !is UnknownHostException) {
                ChatJumboEventMetadata().toEventMap(null)
                ChatSdkManager.getChatTracker()
                throw NullPointerException()
            }
            null
        }
    }

    private fun dispatchSelection(paths: List<String>): Nothing {
        paths.size.toString()
        ChatSdk.getContext()
        throw NullPointerException()
    }

    /**
     * Implements nothing itself and relies on the interface's empty default.
     */
    class EmptyChooserCallback : MediaChooser.ChooserCallback

    /**
     * Gives limits for the current input (null when none) and is told when a result is not
     * RESULT_OK.
     */
    interface MediaInteraction {
        fun onCancelled()
        fun getAttachmentData(): ChatInputAttachmentData?
    }
}
