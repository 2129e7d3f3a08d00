/*
 * One progressive matching step's result: a final match, or a pause with an optional next window.
 */
package app.recognition.retry

import com.sytavio.jalvito.MatchResult

internal sealed class StreamingOutcome {
    data class FinalResult(val recognitionResult: MatchResult) : StreamingOutcome()
    data class Intermission(
        val recordingIntermissionMs: Long,
        val retryMs: Long?
    ) : StreamingOutcome()
}
