/*
 * Declares what an item must supply for video-view tracking. Implementers provide a URL, a
 * resource id, an item index and a screen type. The default trackVideo reports the id, URL and
 * index through RequestHeaders.provider, and does nothing when the provider is null.
 */
package com.zomato.ui.lib.organisms.snippets.video.tracking

import com.jalmevel.mxdiningv2.helpers.RequestHeaders

interface VideoTrackingData {
    fun getVideoUrl(): String?
    fun getVideoResID(): String?
    fun getVideoItemIndex(): String?
    fun getVideoScreenType(): Int
    fun trackVideo(){
        val videoUrl = getVideoUrl()
        val videoResID = getVideoResID()
        val videoItemIndex = getVideoItemIndex()
        // Screen type is read but not reported
        getVideoScreenType()
        RequestHeaders.provider?.trackVideoView(
            videoResID,
            videoUrl,
            videoItemIndex,
        )
    }

}
