/*
 * For a match result, sends each delayed result from the session's timeline for that match into
 * the producer channel; other results send nothing.
 */
package app.matching.streaming

import com.sytavio.jalvito.MatchResult
import com.sytavio.jalvito.MatchResult.Match
import kotlinx.coroutines.channels.ProducerScope

internal class ProgressiveResultEmitter(
  val producerScope: ProducerScope<MatchResult>,
  val session: AudioMatchSession,
  val result: MatchResult
) {
  suspend fun emit() {
    (result as? Match)?.let {
      session.timelineFactory(it).delayedResults().collect {
        producerScope.send(it)
      }
    }
  }
}
