/*
 * Loops without end, taking each result from the session's streaming matcher. For each one it
 * starts a background job that emits that result's delayed results, then sends the result itself,
 * with matches filtered by time range and then frequency skew. The shared job reference holds the
 * current background emitter, and ensureActive throws once the scope is cancelled.
 */
package app.matching.streaming

import com.sytavio.jalvito.MatchResult
import com.sytavio.jalvito.MatchResult.Match
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

internal class ProgressiveResultsFlow(
  private val coroutineScope: ProducerScope<MatchResult>,
  private val session: AudioMatchSession,
  private val job: Ref.ObjectRef<Job?>
) {
  suspend fun run() {
    coroutineScope.ensureActive()
    while (true) {
      val output: MatchResult = session.streamingSessionMatcher.collectMatch()
      // A new result replaces the progressive emission of the previous one
      job.element?.cancel()
      job.element = coroutineScope.launch {
        // The background emitter receives the unfiltered result, not the filtered one sent below.
        ProgressiveResultEmitter(coroutineScope, session, output).emit()
      }
      val result = if (output is Match) {
        val matchOffset = output
        session.filterFrequencySkewedMatch(
          session.filterTimeRangedMatch(matchOffset)
        )
      } else {
        output
      }
      coroutineScope.send(result)
      session.signatureProducer.flush()
      coroutineScope.ensureActive()
    }
  }
}
