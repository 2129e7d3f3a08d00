package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

/** Plays or pauses a video from its controls: the same as [PlayerControlsContract.PlaybackToggler]. */
object VideoPlaybackHelper {
    @JvmStatic
    fun setPlaybackState(contract: PlayerControlsContract, isPlaying: Boolean) =
        PlayerControlsContract.PlaybackToggler.setPlaybackState(contract, isPlaying)
}
