package sdk.audio.recording.timing

/**
 * When the audio behind a signature or a match started, in milliseconds of the recording clock.
 */
interface AudioStartTimestamp {
    val timestampMs: Long
}
