/*
 * Holds one recognized media item with its optional offset in seconds, speed and frequency skews,
 * and audio start timestamp.
 */
package app.match.model

import sdk.audio.recording.timing.AudioStartTimestamp
import com.sytavio.jalvito.MediaItem

internal data class Match(
    val offsetInSeconds: Float?,
    val speedSkew: Float?,
    val frequencySkew: Float?,
    val audioStartTimestamp: AudioStartTimestamp,
    val mediaItem: MediaItem
)
