/*
 * Turns upload results into bookmark-state updates on a BookmarkInteraction that it holds only
 * weakly. Once that interaction is garbage-collected, events are dropped. registerCallback and
 * onDestroy add and remove this listener through that same interaction.
 */
package com.zomato.android.zcommons.bookmark

import com.zomato.android.zcommons.uploadManager.UploadListener
import java.lang.ref.WeakReference

class BookmarkUploadCallback(interaction: BookmarkInteraction) : UploadListener, BookmarkLifecycleObserver {

    private val interactionRef = WeakReference(interaction)

    override fun onUploadResult(
        uploadedTaskType: Int,
        uniqueId: Int,
        uploadedTaskData: Any?,
        resultCode: Int,
        successful: Boolean,
        message: String?,
        statusCode: String?,
        errorResponse: Any?
    ) {
        var isBookmarked = false
        // Type 600 with success, or any other type with failure, counts as bookmarked: type 601
        // failing gives true, and 600 failing gives false.
        if ((uploadedTaskType == 600) == successful ) {
            isBookmarked = true
        }
        interactionRef.get()?.updateRestaurantBookmarkState(isBookmarked, uniqueId.toString(), uploadedTaskData, message?:"", errorResponse)
    }

    override fun onUploadError(errorCode: Int, uniqueID: Int) {
        // Only error codes 600 and 601 produce an update, with 600 mapping to bookmarked; other
        // codes are ignored.
        when (errorCode) {
            600, 601 -> {
                val isBookmarked = errorCode == 600
                interactionRef.get()?.updateRestaurantBookmarkState(isBookmarked, uniqueID.toString(), null, "", null)
            }
        }
    }

    override fun onDestroy() {
        interactionRef.get()?.removeCallback(this)
    }


    fun registerCallback() {
        interactionRef.get()?.addCallback(this)
    }

}
