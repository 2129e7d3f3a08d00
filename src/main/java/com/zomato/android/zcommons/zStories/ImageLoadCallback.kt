/*
 * On a successful image load, starts the fragment's progress animation for an image story that is
 * resumed and has no pending duration. Load errors and load starts are ignored.
 */
package com.zomato.android.zcommons.zStories

import android.graphics.Bitmap

import androidx.lifecycle.Lifecycle

import com.zomato.zimageloader.ZImageLoader

internal class ImageLoadCallback(private val fragment: ZStoryFragmentType4) : ZImageLoader.ImageLoadCallback {
    override fun onSuccess(bitmap: Bitmap?) {
        fragment.apply {
            if (!isVideoMedia && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && !isDurationPending) {
                // Duration is in seconds: 5 becomes 5000 ms, and a null duration passes null.
                startProgressAnimation(storyData?.duration?.let { it * 1000 })
            }
        }.also {
            // Set after every success, whether or not the animation started. While it stays true,
            // later successes skip the start.
            fragment.isDurationPending = true
        }
    }

    override fun onError(e: Exception?, models: MutableList<out Any?>?) = Unit

    override fun onLoadStarted() = Unit
}
