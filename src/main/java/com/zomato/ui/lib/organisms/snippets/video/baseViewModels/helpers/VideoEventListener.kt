/*
 * Receives full-screen requests with the current video and playback info, and end-of-playback
 * notices answered with a Boolean.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

interface VideoEventListener {
    fun onFullScreenClicked(videoData: BaseVideoData?, playbackInfo: PlaybackInfo?)
    fun videoPlaybackEnded(): Boolean
}
