/*
 * Carries matches, an optional retry delay in milliseconds, and the recording intermission in
 * seconds.
 */
package app.match.model

internal data class RecognitionResult(
    val matches: List<Match>,
    val retryMs: Long?,
    val recordingIntermissionInSeconds: Int
)
