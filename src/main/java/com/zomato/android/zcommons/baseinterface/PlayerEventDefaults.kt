/*
 * Provides empty default handlers for ExoPlayer Player listener events, each taking a nullable
 * IBaseCommonSnippetInteractionProvider first and then the event's own arguments. Every body is
 * empty, so any call returns at once with no effect, and the object holds no state. Several
 * ExoPlayer types are imported under short aliases that the signatures use, and a few methods
 * carry @Deprecated with an empty message.
 */
package com.zomato.android.zcommons.baseinterface

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.video.VideoSize as d1
import com.google.android.exoplayer2.DeviceInfo as l_2
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.PlaybackParameters as r0
import com.google.android.exoplayer2.source.TrackGroupArray as l0
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.trackselection.TrackSelectionArray as f_2
import com.google.android.exoplayer2.util.Size as o

/**
 * As a Kotlin object it has one instance, and callers invoke these methods directly on
 * PlayerEventDefaults.
 */
object  PlayerEventDefaults {
    /**
     * Both seek increment handlers take a Long named positionMs and ignore it.
     */
    fun onSeekBackIncrementChanged(provider: IBaseCommonSnippetInteractionProvider?, positionMs: Long) {}
    fun onSeekForwardIncrementChanged(provider: IBaseCommonSnippetInteractionProvider?, positionMs: Long) {}
    /**
     * The empty deprecation message means callers get a warning with no replacement hint.
     */
    @Deprecated("")
    fun onSeekProcessed(provider: IBaseCommonSnippetInteractionProvider?) {}
    fun onPlayWhenReadyChanged(provider: IBaseCommonSnippetInteractionProvider?, playWhenReady: Boolean) {}
    fun onPlaybackSuppressionChanged(provider: IBaseCommonSnippetInteractionProvider?, suppressed: Boolean) {}
    /**
     * Receives both the new and the previous suppression reason codes.
     */
    fun onPlaybackSuppressionReasonChanged(provider: IBaseCommonSnippetInteractionProvider?, playbackSuppressionReason: Int, oldPlaybackSuppressionReason: Int) {}
    fun onTimelineChanged(provider: IBaseCommonSnippetInteractionProvider?, timeline: Timeline?, reason: Int) {}
    fun onTrackSelectionParametersChanged(provider: IBaseCommonSnippetInteractionProvider?, parameters: TrackSelectionParameters?) {}
    @Deprecated("")
    fun onTracksChanged(provider: IBaseCommonSnippetInteractionProvider?, trackGroups: l0?, trackSelections: f_2?) {}
    /**
     * d1 aliases VideoSize, and on the next line o aliases util.Size.
     */
    fun onVideoSizeChanged(provider: IBaseCommonSnippetInteractionProvider?, videoSize: d1?) {}
    fun onSurfaceSizeChanged(provider: IBaseCommonSnippetInteractionProvider?, surfaceSize: o?) {}
    fun onVolumeChanged(provider: IBaseCommonSnippetInteractionProvider?, volume: Float) {}
    fun onAudioAttributesChanged(provider: IBaseCommonSnippetInteractionProvider?, audioAttributes: AudioAttributes?) {}
    fun onAudioSessionIdChanged(provider: IBaseCommonSnippetInteractionProvider?, audioSessionId: Int) {}
    fun onAvailableCommandsChanged(provider: IBaseCommonSnippetInteractionProvider?, availableCommands: Player.Commands?) {}
    /**
     * Cues are typed as List<*>, so a list of any element type is accepted.
     */
    fun onCues(provider: IBaseCommonSnippetInteractionProvider?, cues: List<*>?) {}
    /**
     * l_2 aliases DeviceInfo.
     */
    fun onDeviceInfoChanged(provider: IBaseCommonSnippetInteractionProvider?, deviceInfo: l_2?) {}
    fun onDeviceVolumeChanged(provider: IBaseCommonSnippetInteractionProvider?, volume: Int, muted: Boolean) {}
    /**
     * Receives the player together with its Player.Events set.
     */
    fun onEvents(provider: IBaseCommonSnippetInteractionProvider?, player: Player?, events: Player.Events?) {}
    fun onSkipSilenceEnabledChanged(provider: IBaseCommonSnippetInteractionProvider?, skipSilenceEnabled: Boolean) {}
    fun onIsLoadingChanged(provider: IBaseCommonSnippetInteractionProvider?, isLoading: Boolean) {}
    @Deprecated("")
    fun onShuffleModeEnabledChanged(provider: IBaseCommonSnippetInteractionProvider?, shuffleModeEnabled: Boolean) {}
    fun onMaxSeekToPreviousPositionChanged(provider: IBaseCommonSnippetInteractionProvider?, maxSeekToPreviousPositionMs: Long) {}
    fun onMediaItemTransition(provider: IBaseCommonSnippetInteractionProvider?, mediaItem: MediaItem?, reason: Int) {}
    fun onMediaMetadataChanged(provider: IBaseCommonSnippetInteractionProvider?, mediaMetadata: MediaMetadata?) {}
    fun onMetadata(provider: IBaseCommonSnippetInteractionProvider?, metadata: Metadata?) {}
    /**
     * Pairs the play-when-ready flag with its reason code, whereas onPlayWhenReadyChanged takes
     * the flag alone.
     */
    fun onPlayWhenReadyChangedReason(provider: IBaseCommonSnippetInteractionProvider?, playWhenReady: Boolean, reason: Int) {}
    /**
     * r0 aliases PlaybackParameters.
     */
    fun onPlaybackParametersChanged(provider: IBaseCommonSnippetInteractionProvider?, playbackParameters: r0?) {}
    fun onPlaybackStateChanged(provider: IBaseCommonSnippetInteractionProvider?, playbackState: Int) {}
    fun onRepeatModeChanged(provider: IBaseCommonSnippetInteractionProvider?, repeatMode: Int) {}
    /**
     * Both error handlers take a nullable PlaybackException.
     */
    fun onPlayerError(provider: IBaseCommonSnippetInteractionProvider?, error: PlaybackException?) {}
    fun onPlayerErrorChanged(provider: IBaseCommonSnippetInteractionProvider?, error: PlaybackException?) {}
    @Deprecated("")
    fun onPlayerStateChanged(provider: IBaseCommonSnippetInteractionProvider?, playWhenReady: Boolean, playbackState: Int) {}
    fun onPlaylistMetadataChanged(provider: IBaseCommonSnippetInteractionProvider?, mediaMetadata: MediaMetadata?) {}
    @Deprecated("")
    fun onPositionDiscontinuity(provider: IBaseCommonSnippetInteractionProvider?, reason: Int) {}
    /**
     * Takes the old and new PositionInfo plus the reason, a fuller form of onPositionDiscontinuity
     * above.
     */
    fun onPositionDiscontinuityDetailed(provider: IBaseCommonSnippetInteractionProvider?, oldPosition: Player.PositionInfo?, newPosition: Player.PositionInfo?, reason: Int) {}
    fun onRenderedFirstFrame(provider: IBaseCommonSnippetInteractionProvider?) {}
    /**
     * Same parameters as onRepeatModeChanged; both ignore them.
     */
    fun onRepeatModeChangedDetailed(provider: IBaseCommonSnippetInteractionProvider?, repeatMode: Int) {}

}
