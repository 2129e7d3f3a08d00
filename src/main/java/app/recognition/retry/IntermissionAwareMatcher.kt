/*
 * Repeatedly asks the retry matcher for a result on the given dispatcher, starting with the
 * catalog's minimum signature duration as the recording window. Each intermission sets the next
 * window, waits the intermission delay and flushes the signature producer, until a final result is
 * returned.
 */
package app.recognition.retry

import app.matching.streaming.SignatureProducer
import com.sytavio.jalvito.MatchResult
import com.sytavio.jalvito.Catalog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal class IntermissionAwareMatcher(
    private val catalog: Catalog,
    private val retryMatcher: RetryMatcher,
    private val signatureProducer: SignatureProducer,
    private val dispatcher: CoroutineDispatcher
) : MatchResultSourceHandle {

    override suspend fun collectMatch(): MatchResult {
        var finalOutcome: MatchResult? = null
        withContext(dispatcher) {
            val initialWindow = catalog.minimumSignatureDurationMs()
            var recordingWindow = initialWindow
            while (true) {
                // Checked on each pass, so cancellation ends the loop even while progressiveResult
                // keeps returning intermissions.
                coroutineContext.ensureActive()
                when (val outcome = retryMatcher.progressiveResult(recordingWindow)) {
                    is StreamingOutcome.FinalResult -> {
                        finalOutcome = outcome.recognitionResult
                        break
                    }
                    is StreamingOutcome.Intermission -> {
                        // Without a retry window, fall back to the window read at the start.
                        recordingWindow = outcome.retryMs ?: initialWindow
                        delay(outcome.recordingIntermissionMs)
                        signatureProducer.flush()
                    }
                }
            }
        }
        // Non-null here: the loop exits only through the break that sets it, or by throwing.
        return finalOutcome!!
    }
}
