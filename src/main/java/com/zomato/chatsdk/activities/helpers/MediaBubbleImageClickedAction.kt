/*
 * Opens tapped media from a chat bubble. Videos first prepare the media view and then go to the
 * screen's callback with the cache key. Anything else opens an image preview with a shared-element
 * transition name.
 */
package com.zomato.chatsdk.activities.helpers

import android.view.View
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.helpers.MediaType

internal class MediaBubbleImageClickedAction(
    private val mediaType: MediaType,
    private val url: String,
    private val cacheKey: String?,
    private val view: View,
    private val transitionName: String?,
) : (ChatMainWindowFragment) -> Unit {

    override fun invoke(fragment: ChatMainWindowFragment) {
        if (mediaType == MediaType.VIDEO) {
            // Runs even when the screen's callback is null and the viewer never opens.
            ChatViewHelper.prepareMediaView(fragment.context, fragment)
            // A null cacheKey is passed as an empty string.
            fragment.callback?.openVideo(null, url, cacheKey.orEmpty())
        } else {
            // Every non-video media type takes this path, and a null transitionName becomes an
            // empty string.
            fragment.openImagePreview(view, url, transitionName.orEmpty())
        }
    }
}
