/*
 * Turns one match into a timed stream of re-emitted matches, one for each range boundary that lies
 * ahead of the match's current position. The flow sleeps until each boundary. It then keeps the
 * untimed items plus the timed items whose ranges contain that moment, writes the new offset into
 * them and shifts their audio start timestamps by the time it waited.
 */
package timeline

import com.sytavio.jalvito.MatchResult
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

class TimeRangesBasedTimeline(
    matchResult: MatchResult.Match,
    val timelineEvents: TimelineEventSource,
    val updateMatchOffset: (MatchResult.Match, Double) -> MatchResult.Match,
    val delayMatchAudioStartTimestamp: (MatchResult.Match, Double) -> MatchResult.Match,
) : ResultFlowMapper {

    /**
     * Null when the match has no items or the first item's e is null; delayedResults then returns
     * an empty flow.
     */
    val initialOffset: Double? = matchResult.matchedMediaItems.firstOrNull()?.e?.toDouble()
    val timestampOffset: Long = matchResult.querySignature.durationInMs

    override fun delayedResults(): Flow<MatchResult> {
        val initialOffset = initialOffset ?: return emptyFlow()
        return flow<MatchResult> {
            // Throws ClassCastException when the source is not a TimelineEvents.
            val events = timelineEvents as TimelineEvents
            // This is the position in milliseconds. For example, e = 2000 plus durationInMs = 3000
            // gives 5000.
            var currentTimeMs = initialOffset + timestampOffset

            if (!coroutineContext.isActive) return@flow

            // Adding the two sets gives their union, so a start equal to another range's end is
            // one event. With boundaries 4000 and 8000 and the current time at 5000, the pending
            // event is 8000 and the wait is 3000 ms.
            var pendingEvent = (events.startTimesMs + events.endTimesMs)
                .sorted()
                .firstOrNull { it > currentTimeMs } ?: return@flow

            var timeUntilEvent = pendingEvent - currentTimeMs

            delay(timeUntilEvent.toLong())

            do {
                currentTimeMs = pendingEvent
                val relatedItems = events.timedItems
                    .filter { mediaItem ->
                        val offsetSecs =
                            if (currentTimeMs > 0) currentTimeMs / 1000 else currentTimeMs
                        mediaItem.timeRanges.any { it.containsTime(offsetSecs) }
                    }
                // Untimed items appear in every emission; timed items only while the time lies in one
                // of their ranges.
                val matchedMediaItems = events.untimedItems + relatedItems
                val updatedMatch = MatchResult.Match(
                    matchedMediaItems,
                    events.originalMatch.querySignature
                )
                // Undoes the signature-duration shift, so a boundary at 8000 with a duration of
                // 3000 yields 5000.
                val timelineMatchOffsetMs = currentTimeMs - timestampOffset
                val offsetMatch = updateMatchOffset(
                    updatedMatch,
                    timelineMatchOffsetMs,
                )
                // The audio start is pushed forward by the time just spent waiting.
                val delayedMatch =
                    delayMatchAudioStartTimestamp(offsetMatch, timeUntilEvent)

                emit(delayedMatch)

                // Stops once this coroutine context is no longer active.
                if (!coroutineContext.isActive) return@flow

                // Boundaries are searched again for the first one strictly after the current
                // event. The flow ends when none is left.
                val nextEventStartTimeMs = (events.startTimesMs + events.endTimesMs)
                    .sorted()
                    .firstOrNull { it > currentTimeMs } ?: return@flow

                timeUntilEvent = nextEventStartTimeMs - currentTimeMs

                pendingEvent = nextEventStartTimeMs

                delay(timeUntilEvent.toLong())
            } while (true)
        }
    }

}
