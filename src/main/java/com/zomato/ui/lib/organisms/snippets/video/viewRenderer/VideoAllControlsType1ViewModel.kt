/*
 * Mirrors play and pause into the bound video data. pausePlayback and startPlayback set isPaused
 * and the config's autoplay flag, then call PlaybackToggler. The "2" variants set only isPaused
 * and defer to the base class. When a video ends it is paused, rewound and its overlay hidden, and
 * a stop goes through pausePlayback2.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.PlayerControlsContract.PlaybackToggler
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import java.lang.ref.WeakReference

class VideoAllControlsType1ViewModel(listenerRef: WeakReference<VideoEventListener?>) :
    VideoAllControlsType1VM(listenerRef) {

    override val enabled: Boolean = false

    override fun pausePlayback() {
        // Every write here is null-safe, so with no video data or no snippetVideoConfig only the
        // PlaybackToggler call has an effect; autoplay is written as 0 on pause and 1 on start.
        videoData?.snippetVideoConfig?.autoplay = 0
        videoData?.isPaused = true
        PlaybackToggler.setPlaybackState(this, false)
    }

    override fun startPlayback() {
        videoData?.isPaused = false
        videoData?.snippetVideoConfig?.autoplay = 1
        PlaybackToggler.setPlaybackState(this, true)
    }

    override fun startPlayback2() {
        videoData?.isPaused = false
        super.startPlayback2()
    }

    override fun pausePlayback2() {
        videoData?.isPaused = true
        super.pausePlayback2()
    }

    override fun videoPlaybackEnded() {
        super.videoPlaybackEnded()
        // This runs after the base handling: pausePlayback resets autoplay to 0, then seekTo(0)
        // rewinds, so the item rests paused at the start with its overlay hidden.
        pausePlayback()
        seekTo(0)
        setOverlayVisible(false)
    }

    override fun onVideoStop() {
        // Going through pausePlayback2 marks the data paused but leaves the config's autoplay
        // value untouched.
        pausePlayback2()
    }
}
