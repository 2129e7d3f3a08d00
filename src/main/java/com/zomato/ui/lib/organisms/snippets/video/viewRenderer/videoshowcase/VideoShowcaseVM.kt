/*
 * Drives a video showcase card's playback state on top of the placeholder video controls base.
 * Starting, pausing and activity resume or pause set the shared videoData paused flag; the
 * activity hooks also stamp the watch-window times before deferring to the base class. Controls,
 * mute and expand stay hidden, and touches never pass through. When playback ends, completion is
 * reported through the weak listener, but only if checkPlayable allows it.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase

import android.view.View
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.PlaceholderVideoControlsVM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoControlsHelper
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.ViewFadeController
import java.lang.ref.WeakReference

class VideoShowcaseVM(
    controlsViewGroup: View,
    rewindIcon: View,
    forwardIcon: View,
    videoEventListener: WeakReference<VideoEventListener>? = null,
    var videoCompletionListener: WeakReference<VideoShowcaseVR.VideoPlaybackInteraction>? = null
) : PlaceholderVideoControlsVM(videoEventListener) {

    var videoTitle: String = ""
    var videoId: String = ""
    /**
     * Gate for the completion callback; with this default, every ending is reported until another
     * check is assigned.
     */
    var checkPlayable: () -> Boolean = { true }

    override val playerControls: VideoControlsHelper = ViewFadeController(
        controlsViewGroup,
        rewindIcon,
        forwardIcon
    )

    override val controlsVisibility: Int
        get() = View.GONE

    override val muteVisibility: Int
        get() = View.GONE

    override val expandVisibility: Int
        get() = View.GONE

    // Every touch is consumed: the showcase card takes its taps itself.
    override var touchListener: View.OnTouchListener = View.OnTouchListener { _, _ -> true }

    override fun startPlayback() {
        videoData?.paused = false
        setPlaybackState(canPlay = true)
    }

    override fun onActivityResumed() {
        videoData?.apply {
            // A resume opens a new watch window, and onActivityPaused closes it with endWatchTime.
            startWatchTime = System.currentTimeMillis()
            paused = false
        }
        super.onActivityResumed()
    }

    override fun pausePlayback() {
        videoData?.paused = true
        setPlaybackState(canPlay = false)
    }

    override fun onActivityPaused() {
        videoData?.apply {
            endWatchTime = System.currentTimeMillis()
            paused = true
        }
        super.onActivityPaused()
    }

    /**
     * Whatever the player reports, the base class is told playback is not running.
     */
    override fun onPlayingChanged(isPlaying: Boolean) {
        super.onPlayingChanged(false)
    }

    /**
     * Buffering is likewise always reported to the base class as false.
     */
    override fun onBufferingChanged(isBuffering: Boolean) {
        super.onBufferingChanged(false)
    }

    override fun videoPlaybackEnded() {
        if (checkPlayable())
            videoCompletionListener?.get()?.onVideoCompleted(videoId, videoTitle)
        super.videoPlaybackEnded()
    }
}
