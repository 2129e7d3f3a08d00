/*
 * Checks that BookmarkUploadCallback turns upload results into bookmark states on a screen. The
 * Screen fake records each reported state with its job id and keeps the listeners registered
 * through it. The test can therefore deliver results through the registered listener and see
 * onDestroy remove it again.
 */
package com.zomato.android.zcommons.bookmark

import com.zomato.android.zcommons.uploadManager.UploadListener
import com.zomato.android.zcommons.uploadManager.UploadManagerListener
import org.junit.Assert.assertEquals
import org.junit.Test

class BookmarkUploadCallbackTest {

    private class Screen : BookmarkInteraction {
        val states = ArrayList<Pair<Boolean, String>>()
        val callbacks = ArrayList<UploadListener>()

        override fun updateRestaurantBookmarkState(isBookmarked: Boolean, jobId: String, response: Any?, errorMessage: String, errorResponse: Any?) {
            states.add(isBookmarked to jobId)
        }

        /**
         * Removing by identity lets the test see that onDestroy unregisters the same listener it
         * added.
         */
        override fun removeCallback(listener: UploadListener) {
            callbacks.remove(listener)
        }

        override fun addCallback(listener: UploadListener) {
            callbacks.add(listener)
        }
    }

    @Test
    fun aFinishedBookmarkUploadReachesTheScreenUntilItIsDestroyed() {
        val screen = Screen()
        val callback = BookmarkUploadCallback(screen)
        callback.registerCallback()

        // The upload manager knows its listeners only as UploadManagerListener.
        val listener: UploadManagerListener = screen.callbacks.single()
        // Code 600 reports true and code 601 reports false, each with its job id, 17 or 18, turned
        // into a string.
        listener.onUploadFinished(600, 17, null, 0, true, null, null, null)
        listener.onUploadFinished(601, 18, null, 0, true, "", null, null)

        assertEquals(listOf(true to "17", false to "18"), screen.states)

        callback.onDestroy()
        assertEquals(0, screen.callbacks.size)
    }

    @Test
    fun failedUploadsReportTheStateOnlyForBookmarkCodes() {
        val screen = Screen()
        val callback = BookmarkUploadCallback(screen)

        // A failed upload still reports the state that matches its code; 500 is neither bookmark
        // code, so it reports nothing.
        callback.onUploadError(600, 1)
        callback.onUploadError(601, 2)
        callback.onUploadError(500, 3)

        assertEquals(listOf(true to "1", false to "2"), screen.states)
    }
}
