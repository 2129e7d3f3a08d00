/*
 * Groups player-event callbacks that mirror ExoPlayer's Player.Listener methods, each taking a
 * nullable IDiningSnippetInteractionProvider ahead of the listener's own arguments. Every method
 * body is empty, so a call returns at once with no effect on the provider or the player, and the
 * provider may be null. Deprecated entries keep the listener's older signatures next to their
 * replacements, such as the two onPositionDiscontinuity overloads.
 */
package com.zomato.dining.commons

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

object DiningPlayerEventHandler {
    /**
     * isPlaying is ExoPlayer's combined state: true only while the player is ready, set to play
     * when ready, and not suppressed.
     */
    fun onIsPlayingChanged(provider: IDiningSnippetInteractionProvider?, isPlaying: Boolean) {
    }

    /**
     * playbackState is one of ExoPlayer's Player.STATE_ values: idle, buffering, ready or ended.
     */
    fun onPlaybackStateChanged(provider: IDiningSnippetInteractionProvider?, playbackState: Int) {
    }

    /**
     * The reason is a Player.PLAYBACK_SUPPRESSION_REASON_ value; none means playback is not held
     * back.
     */
    fun onPlaybackSuppressionReasonChanged(provider: IDiningSnippetInteractionProvider?, playbackSuppressionReason: Int) {
    }

    fun onIsLoadingChanged(provider: IDiningSnippetInteractionProvider?, isLoading: Boolean) {
    }

    /**
     * repeatMode is Player.REPEAT_MODE_OFF, _ONE or _ALL.
     */
    fun onRepeatModeChanged(provider: IDiningSnippetInteractionProvider?, repeatMode: Int) {
    }

    fun onShuffleModeEnabledChanged(provider: IDiningSnippetInteractionProvider?, shuffleModeEnabled: Boolean) {
    }

    @Deprecated("Deprecated in Java")
    fun onTracksChanged(
        provider: IDiningSnippetInteractionProvider?,
        trackGroups: TrackGroupArray?,
        trackSelections: TrackSelectionArray?
    ) {
    }

    fun onPlayerError(provider: IDiningSnippetInteractionProvider?, error: PlaybackException?) {
    }

    fun onPlayerErrorChanged(provider: IDiningSnippetInteractionProvider?, error: PlaybackException?) {
    }

    /**
     * This newer overload carries both the old and the new position; the deprecated one further
     * down carries only the reason, a Player.DISCONTINUITY_REASON_ value.
     */
    fun onPositionDiscontinuity(
        provider: IDiningSnippetInteractionProvider?,
        oldPosition: Player.PositionInfo?,
        newPosition: Player.PositionInfo?,
        reason: Int
    ) {
    }

    /**
     * reason is a Player.TIMELINE_CHANGE_REASON_ value, which tells a playlist change apart from a
     * source update.
     */
    fun onTimelineChanged(provider: IDiningSnippetInteractionProvider?, timeline: Timeline?, reason: Int) {
    }

    /**
     * mediaItem can be null when the playlist empties; reason is a
     * Player.MEDIA_ITEM_TRANSITION_REASON_ value.
     */
    fun onMediaItemTransition(
        provider: IDiningSnippetInteractionProvider?,
        mediaItem: MediaItem?,
        reason: Int
    ) {
    }

    fun onMediaMetadataChanged(provider: IDiningSnippetInteractionProvider?, mediaMetadata: MediaMetadata?) {
    }

    fun onPlaylistMetadataChanged(provider: IDiningSnippetInteractionProvider?, mediaMetadata: MediaMetadata?) {
    }

    fun onSeekBackIncrementChanged(provider: IDiningSnippetInteractionProvider?, seekBackIncrementMs: Long) {
    }

    fun onSeekForwardIncrementChanged(provider: IDiningSnippetInteractionProvider?, seekForwardIncrementMs: Long) {
    }

    fun onMaxSeekToPreviousPositionChanged(provider: IDiningSnippetInteractionProvider?, maxSeekToPreviousPositionMs: Long) {
    }

    fun onAvailableCommandsChanged(provider: IDiningSnippetInteractionProvider?, availableCommands: Player.Commands?) {
    }

    fun onPlaybackParametersChanged(provider: IDiningSnippetInteractionProvider?, playbackParameters: PlaybackParameters?) {
    }

    fun onPlaybackSpeedChanged(provider: IDiningSnippetInteractionProvider?, playbackSpeed: PlaybackParameters?) {
    }

    fun onSeekBackStarted(provider: IDiningSnippetInteractionProvider?, unused: Int) {
    }

    @Deprecated("Deprecated in Java")
    fun onSeekProcessed(provider: IDiningSnippetInteractionProvider?) {
    }

    fun onRenderedFirstFrame(provider: IDiningSnippetInteractionProvider?) {
    }

    fun onTrackSelectionParametersChanged(provider: IDiningSnippetInteractionProvider?, parameters: TrackSelectionParameters?) {
    }

    fun onAudioAttributesChanged(provider: IDiningSnippetInteractionProvider?, audioAttributes: AudioAttributes?) {
    }

    /**
     * volume is the player's audio volume, from 0 (silent) to 1 (unchanged).
     */
    fun onVolumeChanged(provider: IDiningSnippetInteractionProvider?, volume: Float) {
    }

    fun onSkipSilenceEnabledChanged(provider: IDiningSnippetInteractionProvider?, skipSilenceEnabled: Boolean) {
    }

    fun onDeviceInfoChanged(provider: IDiningSnippetInteractionProvider?, deviceInfo: DeviceInfo?) {
    }

    /**
     * The device volume is an integer step, and muted is reported separately from it.
     */
    fun onDeviceVolumeChanged(provider: IDiningSnippetInteractionProvider?, volume: Int, muted: Boolean) {
    }

    fun onVideoSizeChanged(provider: IDiningSnippetInteractionProvider?, videoSize: VideoSize?) {
    }

    fun onSurfaceSizeChanged(provider: IDiningSnippetInteractionProvider?, width: Int, height: Int) {
    }

    fun onMetadata(provider: IDiningSnippetInteractionProvider?, metadata: Metadata?) {
    }

    fun onCues(provider: IDiningSnippetInteractionProvider?, cues: List<*>?) {
    }

    /**
     * events collects the changes that are reported together after the single callbacks.
     */
    fun onEvents(provider: IDiningSnippetInteractionProvider?, unused: Player?, events: Player.Events?) {
    }

    /**
     * This is the older combined callback; the same changes also arrive split over
     * onPlayWhenReadyChanged and onPlaybackStateChanged.
     */
    @Deprecated("Deprecated in Java")
    fun onPlayerStateChanged(provider: IDiningSnippetInteractionProvider?, playWhenReady: Boolean, playbackState: Int) {
    }

    @Deprecated("Deprecated in Java")
    fun onPositionDiscontinuity(provider: IDiningSnippetInteractionProvider?, reason: Int) {
    }

    @Deprecated("Deprecated in Java")
    fun onSkipSilenceChanged(provider: IDiningSnippetInteractionProvider?, enabled: Boolean) {
    }

    /**
     * reason is a Player.PLAY_WHEN_READY_CHANGE_REASON_ value, such as a user request or a loss of
     * audio focus.
     */
    fun onPlayWhenReadyChanged(provider: IDiningSnippetInteractionProvider?, playWhenReady: Boolean, reason: Int) {}
}
