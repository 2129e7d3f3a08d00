/*
 * Turns audio into a recognition outcome. It builds a signature of at least a requested duration,
 * sends it to the catalog client, and repeats with a new duration while a recoverable error or the
 * service's retry hint calls for it. matchWithRetries runs that loop and returns the last result
 * together with the signature that produced it. progressiveResult then maps a failure to an error
 * result, a success without intermission to a final result, and a success with intermission to a
 * pause.
 */
package app.recognition.retry

import app.logging.LogSink
import app.match.CatalogClient
import app.match.RecognitionSession
import app.match.TagIdGenerator
import app.match.model.RecognitionError
import app.match.model.RecognitionResult
import app.matching.results.SignatureGenerator
import com.sytavio.jalvito.MatchResult
import com.sytavio.jalvito.JalviToMatchException
import com.sytavio.jalvito.JalviToResult
import com.sytavio.jalvito.Catalog
import com.sytavio.jalvito.Signature
import java.util.UUID

/**
 * The two injected functions do all conversion from service types to MatchResult; this class only
 * decides when to retry and what to return.
 */
internal class ShazamServiceBasedRetryMatcher(
  private val signatureGenerator: SignatureGenerator,
  private val recognitionUseCase: CatalogClient,
  private val mapResponseToMatchResult:
    (RecognitionResult, Signature) -> MatchResult,
  private val mapRecognitionErrorToJalviToMatchException:
    (RecognitionError) -> JalviToMatchException,
  private val tagIdGenerator: TagIdGenerator,
  private val catalog: Catalog,
) : RetryMatcher {

  @Suppress("LongMethod")
  override suspend fun progressiveResult(elementMs: Long): StreamingOutcome {
    // Every recognition gets a fresh random tag id.
    val requestId = RecognitionSession(tagIdGenerator())
    // The signature returned is the one sent in the last request, so any error or match is paired
    // with the audio that produced it.
    val (result, signature) = matchWithRetries(elementMs, requestId)

    return when (result) {
      is JalviToResult.Failure -> MatchResult
        .Error(mapRecognitionErrorToJalviToMatchException(result.reason), signature)
        .also { producedResult -> LogSink.log { "Terminating with figure: ${producedResult::class.simpleName}" } }
        .let { producedResult -> StreamingOutcome.FinalResult(producedResult) }

      is JalviToResult.Success -> {
        val success: RecognitionResult = result.data
        // Zero intermission means the answer is final; any other value, even one that comes with
        // matches, yields a pause instead of a result.
        when (val pauseTime: Int = success.recordingIntermissionInSeconds) {
          0 -> {
            mapResponseToMatchResult(success, signature)
              .also { producedResult -> LogSink.log { "Terminating with figure: ${producedResult::class.simpleName}" } }
              .let { producedResult -> StreamingOutcome.FinalResult(producedResult) }
          }

          else -> {
            // Multiplying by a Long keeps the product in Long range, so 5 seconds becomes 5000L
            // without Int overflow.
            val pauseTimeMs = pauseTime * 1000L
            LogSink.log { "Recognition paused for ${pauseTimeMs}ms." }
            // The service's retry time is passed on as given and may be null.
            StreamingOutcome.Intermission(pauseTimeMs, retryMs = success.retryMs)
          }
        }
      }
    }
  }

  @Suppress("CyclomaticComplexMethod", "MagicNumber")
  private suspend fun matchWithRetries(
    startElementMs: Long,
    requestId: RecognitionSession,
  ): Pair<JalviToResult<RecognitionError, RecognitionResult>, Signature> {
    // Holds the duration asked for in the latest signature; it is compared with the catalog
    // maximum to decide whether an error may be retried.
    var retryTimeMs = startElementMs

    LogSink.log { "Waiting for ${retryTimeMs}ms of audio." }
    var retrySignature: Signature = signatureGenerator.generateSignatureWithAtLeastDurationMs(retryTimeMs)
    LogSink.log { "Generated signature: $retrySignature" }
    var recognitionResult = recognitionUseCase.recognize(retrySignature)

    var retry: Boolean
    do {
      // A recoverable error is retried once with the catalog's maximum duration;
      // a success is retried with the duration the service suggests.
      val (shouldRetry, nextRetryTimeMs) = when (recognitionResult) {
        is JalviToResult.Failure -> {
          val error = recognitionResult.reason
          LogSink.log { "Recognition failed: $error" }
          // After one error retry, retryTimeMs equals catalog.maximumSignatureDurationMs(), so a second recoverable error
          // ends the loop. A start at or above that value gets no error retry.
          if (error.isRecoverable && retryTimeMs < catalog.maximumSignatureDurationMs()) {
            Pair(true, catalog.maximumSignatureDurationMs())
          } else {
            Pair(false, 0L)
          }
        }

        is JalviToResult.Success -> Pair(true, recognitionResult.data.retryMs ?: 0L)
      }

      // Reset on each pass so that a pass where shouldRetry is false ends the loop.
      retry = false
      if (shouldRetry) {
        retryTimeMs = nextRetryTimeMs
        // A success only triggers a retry when it has no matches, no intermission and a positive retry time.
        retry = if (recognitionResult is JalviToResult.Failure) {
          // Reached only when the branch above chose to retry, which it does only for recoverable
          // errors, so this is true here.
          recognitionResult.reason.isRecoverable
        } else {
          (recognitionResult as JalviToResult.Success<RecognitionResult>).data.let { success ->
            success.recordingIntermissionInSeconds == 0 &&
              success.retryMs?.let { retryMs -> retryMs > 0L } == true &&
              success.matches.isEmpty()
          }
        }

        // The signature and the result are replaced together, which keeps the returned pair
        // consistent.
        if (retry) {
          LogSink.log { "Waiting for ${retryTimeMs}ms of audio." }
          retrySignature = signatureGenerator.generateSignatureWithAtLeastDurationMs(retryTimeMs)
          LogSink.log { "Generated signature: $retrySignature" }
          recognitionResult = recognitionUseCase.recognize(retrySignature)
        }
      }
    } while (retry)

    return recognitionResult to retrySignature
  }
}
