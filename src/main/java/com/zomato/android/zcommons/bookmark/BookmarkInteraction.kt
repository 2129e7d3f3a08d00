/*
 * Receives bookmark state updates with job id, response and error details, and lets UploadListener
 * callbacks be added or removed.
 */
package com.zomato.android.zcommons.bookmark

import com.zomato.android.zcommons.uploadManager.UploadListener

interface BookmarkInteraction {
    fun updateRestaurantBookmarkState(
        isBookmarked: Boolean,
        jobId: String,
        response: Any?,
        errorMessage: String,
        errorResponse: Any?
    )

    fun removeCallback(listener: UploadListener)

    fun addCallback(listener: UploadListener)
}
