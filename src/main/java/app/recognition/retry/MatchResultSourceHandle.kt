package app.recognition.retry

import com.sytavio.jalvito.MatchResult

/**
 * Gives a session's next match result, waiting for the audio it needs.
 */
interface MatchResultSourceHandle {
    suspend fun collectMatch(): MatchResult
}
