/*
 * Video view model for a player inside a horizontal overlay list. It refuses to become playable
 * and builds its own player helper. The helper uses the default media source factory, has autoplay
 * off and has hardware decoding off. Playback errors that the parent does not handle are recovered
 * by handing the holder's video view model a freshly built helper. Playback completion is reported
 * to the holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.MediaSourceFactory
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ExoPlayerProvider
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper

class HorizontalListMediaViewModel(val playerView: PlayerView, data: VideoAllControlsType1Data, val context: Context, val holder: HorizontalListOverlayViewHolder, info: PlaybackInfo) : NonContainerVideoAllControlsType1VM(playerView, data, info, null) {

    override fun setPlayable(playable: Boolean) {
        // The argument is ignored; false is always passed up.
        super.setPlayable(false)
    }

    override fun onError(error: ExoPlaybackException): Boolean {
        // Returns true in every case. When the parent declines the error, a new helper replaces
        // the old one.
        if (super.onError(error)) return true
        holder.videoViewModel?.setPlayerViewHelper(createPlayerHelper(playerView))
        return true
    }

    override fun createPlayerHelper(view: PlayerView): ZExoPlayerViewHelper {
        // A copy of the default config is built so the shared default is left unchanged.
        val playerConfig = ExoPlayerProvider.getInstance(context).getDefaultConfig().newBuilder()
        playerConfig.setMediaSourceFactory(MediaSourceFactory.DEFAULT)
        val player = ExoPlayerProvider.getInstance(context).getCreator(playerConfig.build())
        return ZExoPlayerViewHelper.Builder().apply {
            playbackInfo = this@HorizontalListMediaViewModel.playbackInfo
            // A null video url parses to an empty Uri.
            uri = Uri.parse(videoData?.url ?: "")
            videoConfig = videoData?.snippetVideoConfig
            autoPlay = false
            useHardwareDecoder = false
        }.build(player)
    }

    override fun videoPlaybackEnded() {
        super.videoPlaybackEnded()
        // Runs after the parent's end handling.
        holder.reportVideoCompleted()
    }

    /**
     * Empty on purpose, so the parent's recycle logic does not run.
     */
    override fun onRecycle() {}
}
