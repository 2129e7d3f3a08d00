/*
 * Handles a tap on an image bubble. Video bubbles prepare the media view and then open the video
 * through the fragment's callback; every other media type opens an image preview built from the
 * tapped view.
 */
package com.zomato.chatsdk.activities.helpers

import android.view.View
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper

internal class ChatWindowImageBubbleClickedAction(val imageBubbleData: ImageBubbleCommonDataInterface,val imageView:View,val transitionName:String) : (ChatMainWindowFragment) -> Unit {

    override fun invoke(chatMainWindowFragment: ChatMainWindowFragment) {
        if (imageBubbleData.localMediaType == LocalMediaType.VIDEO) {
            val url = imageBubbleData.image?.url
            val key = imageBubbleData.key
            val duration = imageBubbleData.imageBubbleMetaData?.duration
            // The media view is prepared before the callback opens the video; duration, URL and
            // key come from the bubble and any of them may be null.
            ChatViewHelper.prepareMediaView(chatMainWindowFragment.context, chatMainWindowFragment)
            chatMainWindowFragment.callback?.openVideo(duration, url, key)
        } else {
            // Non-video bubbles land here, including ones with no local media type; the tapped
            // view and transition name are passed on to the preview.
            val url = imageBubbleData.image?.url
            chatMainWindowFragment.openImagePreview(imageView, url,transitionName )
        }
    }
}
