/*
 * Holds static hooks named after ExoPlayer's Player.Listener callbacks, each taking a nullable
 * IBaseSnippetInteraction followed by that callback's own arguments. Every body is empty, so each
 * call returns at once, reads none of its arguments and keeps no state. With no shared state, the
 * hooks can be called in any order and from any thread. The object is a Kotlin singleton, and
 * @JvmStatic lets Java callers invoke each hook as a static method on PlayerEventLogger. The four
 * deprecated hooks carry names matching deprecated listener callbacks and end in Legacy where a
 * current hook uses the same base name.
 */
package com.jalmevel.mxdiningv2.helpers

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

object PlayerEventLogger {
    /**
     * incrementMs takes the seek-back step in milliseconds, as Player reports it.
     */
    @JvmStatic
    fun onSeekBackIncrementChanged(interaction: IBaseSnippetInteraction?, incrementMs: Long) {
    }

    @JvmStatic
    fun onSeekForwardIncrementChanged(interaction: IBaseSnippetInteraction?, incrementMs: Long) {
    }

    @Deprecated("Deprecated in Java")
    @JvmStatic
    fun onPlaybackStateRefresh(interaction: IBaseSnippetInteraction?) {
    }

    @JvmStatic
    fun onSkipSilenceEnabledChanged(interaction: IBaseSnippetInteraction?, enabled: Boolean) {
    }

    @JvmStatic
    fun onShuffleModeEnabledChanged(interaction: IBaseSnippetInteraction?, enabled: Boolean) {
    }

    /**
     * width and height follow Player.Listener.onSurfaceSizeChanged, which reports the surface size
     * in pixels.
     */
    @JvmStatic
    fun onSurfaceSizeChanged(interaction: IBaseSnippetInteraction?, width: Int, height: Int) {
    }

    /**
     * In Player.Listener's callback, reason is one of Player's TIMELINE_CHANGE_REASON_ constants.
     */
    @JvmStatic
    fun onTimelineChanged(interaction: IBaseSnippetInteraction?, timeline: Timeline?, reason: Int) {
    }

    @JvmStatic
    fun onTrackSelectionParametersChanged(
        interaction: IBaseSnippetInteraction?, parameters: TrackSelectionParameters?
    ) {
    }

    @Deprecated("Deprecated in Java")
    @JvmStatic
    fun onTracksChangedLegacy(
        interaction: IBaseSnippetInteraction?, trackGroups: TrackGroupArray?,
        trackSelections: com.google.android.exoplayer2.trackselection.TrackSelectionArray?
    ) {
    }

    @JvmStatic
    fun onPlaybackParametersChanged(interaction: IBaseSnippetInteraction?, parameters: PlaybackParameters?) {
    }

    @JvmStatic
    fun onVideoSizeChanged(interaction: IBaseSnippetInteraction?, videoSize: com.google.android.exoplayer2.video.VideoSize?) {
    }

    /**
     * In Player.Listener, the volume here is the player's own gain from 0 to 1, unlike the integer
     * device volume taken by onDeviceVolumeChanged.
     */
    @JvmStatic
    fun onVolumeChanged(interaction: IBaseSnippetInteraction?, volume: Float) {
    }

    @JvmStatic
    fun onAudioAttributesChanged(interaction: IBaseSnippetInteraction?, attributes: AudioAttributes?) {
    }

    @JvmStatic
    fun onAudioSessionIdChanged(interaction: IBaseSnippetInteraction?, audioSessionId: Int) {
    }

    @JvmStatic
    fun onAvailableCommandsChanged(interaction: IBaseSnippetInteraction?, commands: Player.Commands?) {
    }

    @JvmStatic
    fun onCues(interaction: IBaseSnippetInteraction?, cues: List<*>?) {
    }

    @JvmStatic
    fun onTracksChanged(interaction: IBaseSnippetInteraction?, tracks: com.google.android.exoplayer2.Tracks?) {
    }

    @JvmStatic
    fun onDeviceVolumeChanged(interaction: IBaseSnippetInteraction?, volume: Int, muted: Boolean) {
    }

    @JvmStatic
    fun onEvents(interaction: IBaseSnippetInteraction?, player: Player?, events: Player.Events?) {
    }

    @JvmStatic
    fun onIsLoadingChanged(interaction: IBaseSnippetInteraction?, isLoading: Boolean) {
    }

    @JvmStatic
    fun onIsPlayingChanged(interaction: IBaseSnippetInteraction?, isPlaying: Boolean) {
    }

    @Deprecated("Deprecated in Java")
    @JvmStatic
    fun onLoadingChangedLegacy(interaction: IBaseSnippetInteraction?, isLoading: Boolean) {
    }

    @JvmStatic
    fun onMaxSeekToPreviousPositionChanged(interaction: IBaseSnippetInteraction?, positionMs: Long) {
    }

    /**
     * In Player.Listener, reason is one of Player's MEDIA_ITEM_TRANSITION_REASON_ constants, and
     * mediaItem may be null when the playlist becomes empty.
     */
    @JvmStatic
    fun onMediaItemTransition(interaction: IBaseSnippetInteraction?, mediaItem: MediaItem?, reason: Int) {
    }

    @JvmStatic
    fun onMediaMetadataChanged(interaction: IBaseSnippetInteraction?, metadata: MediaMetadata?) {
    }

    @JvmStatic
    fun onMetadata(interaction: IBaseSnippetInteraction?, metadata: Metadata?) {
    }

    /**
     * In Player.Listener, reason is one of Player's PLAY_WHEN_READY_CHANGE_REASON_ constants.
     */
    @JvmStatic
    fun onPlayWhenReadyChanged(interaction: IBaseSnippetInteraction?, playWhenReady: Boolean, reason: Int) {
    }

    @JvmStatic
    fun onDeviceInfoChanged(interaction: IBaseSnippetInteraction?, deviceInfo: DeviceInfo?) {
    }

    /**
     * In Player.Listener, state is one of Player's STATE_ constants: 1 idle, 2 buffering, 3 ready,
     * 4 ended.
     */
    @JvmStatic
    fun onPlaybackStateChanged(interaction: IBaseSnippetInteraction?, state: Int) {
    }

    /**
     * In Player.Listener, repeatMode is 0 for off, 1 for one item and 2 for all items.
     */
    @JvmStatic
    fun onRepeatModeChanged(interaction: IBaseSnippetInteraction?, repeatMode: Int) {
    }

    @JvmStatic
    fun onPlayerError(interaction: IBaseSnippetInteraction?, error: PlaybackException?) {
    }

    @JvmStatic
    fun onPlayerErrorChanged(interaction: IBaseSnippetInteraction?, error: PlaybackException?) {
    }

    @Deprecated("Deprecated in Java")
    @JvmStatic
    fun onPlayWhenReadyChangedLegacy(interaction: IBaseSnippetInteraction?, playWhenReady: Boolean, state: Int) {
    }

    @JvmStatic
    fun onPlaylistMetadataChanged(interaction: IBaseSnippetInteraction?, metadata: MediaMetadata?) {
    }

    @Deprecated("Deprecated in Java")
    @JvmStatic
    fun onPositionDiscontinuityLegacy(interaction: IBaseSnippetInteraction?, reason: Int) {
    }

    /**
     * oldPosition and newPosition are the positions before and after the jump; in Player.Listener,
     * reason is one of Player's DISCONTINUITY_REASON_ constants.
     */
    @JvmStatic
    fun onPositionDiscontinuity(
        interaction: IBaseSnippetInteraction?, oldPosition: Player.PositionInfo?, newPosition: Player.PositionInfo?, reason: Int
        ) {
    }

    @JvmStatic
    fun onSeekProcessed(interaction: IBaseSnippetInteraction?) {
    }

    @JvmStatic
    fun onPlaybackSuppressionReasonChanged(interaction: IBaseSnippetInteraction?, reason: Int) {
    }
}
