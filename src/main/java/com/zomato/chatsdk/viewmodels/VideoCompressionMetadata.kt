/*
 * Runs after a video has been made ready. It copies the video's MediaMetaData into the core
 * metadata form, stores that on the file's entry and points the entry at the ready file's path. It
 * then refreshes the UI and queues that path as a video upload. Null metadata does nothing.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.chatcorekit.network.helpers.ChatCoreMediaMetadata
import com.zomato.chatsdk.chatcorekit.network.request.SupportedContentTypes
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.repositories.data.UploadMediaQueueData
import com.zomato.chatsdk.utils.ChatUtils

fun ChatDynamicFormHelperImpl.applyVideoCompressionMetadata(
    newMetadata: MediaMetaData?,
    inputId: String,
    fileId: String
) {
    newMetadata ?: return

    val metadata = ChatCoreMediaMetadata(
        size = newMetadata.size,
        imagePath = newMetadata.image_path,
        outputImagePath = newMetadata.output_image_path,
        createdAt = newMetadata.created_at,
        modifiedAt = newMetadata.modified_at,
        latitude = newMetadata.latitude,
        longitude = newMetadata.longitude,
        height = newMetadata.height,
        width = newMetadata.width,
        displayName = newMetadata.display_name,
        duration = newMetadata.duration,
        source = newMetadata.source
    )

    // If the file was removed in the meantime, nothing is stored here. The entry is still queued
    // below, and processUploadQueue drops it when removeInputFile has recorded its id.
    getAttachmentData(inputId)?.selectedFiles?.find { it.fileId == fileId }?.let {
        it.metadata = metadata

        metadata.imagePath?.let { imagePath ->
            it.uriString = imagePath
        }
    }

    refreshFilesStatusInUi(inputId)

    val displayName = metadata.displayName
    val imagePath = metadata.imagePath
    // Without both a name and a path, nothing is queued, and the file keeps showing as uploading.
    if (displayName != null && imagePath != null) {
        uploadQueue.add(
            UploadMediaQueueData(
                inputID = inputId,
                fileId = fileId,
                uriString = imagePath,
                mimeType = SupportedContentTypes.VIDEO.value,
                key = ChatUtils.buildUniqueFileName(displayName)
            )
        )

        if (isUploading.not()) {
            processUploadQueue()
        }
    }
}
