package app

import sdk.audio.recording.timing.AudioStartTimestamp

/**
 * The time the first audio chunk of a signature was recorded, on the clock of [systemTimeProvider].
 */
data class AudioTimestamp(
    val systemTimeProvider: TimeProvider,
    override val timestampMs: Long
) : AudioStartTimestamp
