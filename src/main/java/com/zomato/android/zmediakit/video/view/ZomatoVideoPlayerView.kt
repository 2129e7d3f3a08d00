package com.zomato.android.zmediakit.video.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.zomato.android.zmediakit.video.helper.viewhelper.VideoPlayerViewModel
import com.zomato.android.zmediakit.video.model.ZBaseVideoData

/**
 * The media kit's video view: a player for the video it is given, prepared at once and started
 * when its config says so. A new video releases the player of the one before.
 */
class ZomatoVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val playerView = StyledPlayerView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private var playerVm: VideoPlayerViewModel? = null

    var data: ZBaseVideoData? = null
        set(value) {
            field = value
            playerVm?.player?.release()
            playerVm = VideoPlayerViewModel(context, value?.url).apply {
                prepare()
                if (value?.videoConfig?.autoPlay == true) play()
            }
            playerView.player = playerVm?.player
        }

    /** A list row coming on screen: its player is prepared again and shown. */
    fun onAttachToWindow() {
        playerVm?.prepare()
        playerView.player = playerVm?.player
    }

    /** A list row going off screen: its video pauses. */
    fun onDetachFromWindow() {
        playerVm?.player?.pause()
    }
}
