package com.zomato.android.zmediakit.video.helper.viewhelper

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

/** A video view's player over one media url: built when playback is prepared, played on demand. */
class VideoPlayerViewModel(private val context: Context, private val url: String?) {
    var player: ExoPlayer? = null
    var shouldPlay = false

    fun isPlaying() = player?.isPlaying == true

    fun prepare() {
        if (player != null || url == null) return
        player = ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            prepare()
        }
    }

    fun play() {
        shouldPlay = true
        player?.playWhenReady = true
    }
}
