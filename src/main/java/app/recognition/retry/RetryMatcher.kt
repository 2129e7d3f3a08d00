package app.recognition.retry

/**
 * Matches a signature of at least [elementMs] of audio, retrying as the catalog advises.
 */
internal interface RetryMatcher {
    suspend fun progressiveResult(elementMs: Long): StreamingOutcome
}
