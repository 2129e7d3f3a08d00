package com.zomato.ui.lib.organisms.snippets.imagetext.v2type68

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.video.toro.ToroPlayer
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoViewInteraction
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

/**
 * The view model of the video of an image-text v2 type 68 snippet: it plays into the snippet's
 * own player view. A player error goes first to [handlePlayerError], which may prepare the player
 * again ([preparePlayer]); [errorCount] counts the attempts.
 */
open class V2ImageTextSnippetType68VM(
    playerView: PlayerView,
    videoData: BaseVideoData,
    playbackInfo: PlaybackInfo
) : NonContainerVideoAllControlsType1VM(playerView, videoData, playbackInfo, null) {

    /** The player container's interaction, told of playback too. */
    var videoViewVMInteraction: VideoViewInteraction? = null

    var errorCount: Int = 0

    /** True when the error is handled (the default handles none). */
    open fun handlePlayerError(error: ExoPlaybackException): Boolean = false

    override fun onPlayerError(error: ExoPlaybackException): Boolean =
        handlePlayerError(error) || super.onPlayerError(error)

    /** Builds a new player helper on [player]'s view and binds it where playback was. */
    fun preparePlayer(player: ToroPlayer) {
        releasePlayer()
        toroPlayer = player
        playerHelper = createPlayerHelper(player.playerView as? PlayerView)?.also { it.bind(playbackInfo, true) }
    }
}
