/*
 * Splits a match's items into those with time ranges and those without. It also collects every
 * range start and end, converted to milliseconds, which TimeRangesBasedTimeline uses to schedule
 * its emissions.
 */
package timeline

import com.sytavio.jalvito.MatchResult
import com.sytavio.jalvito.MatchedMediaItem

class TimelineEvents(val originalMatch: MatchResult.Match) : TimelineEventSource {

    /**
     * Sets collapse duplicate bounds, so ranges sharing a start or an end yield one scheduled
     * event.
     */
    val startTimesMs: MutableSet<Double>
    val endTimesMs: MutableSet<Double>
    val timedItems: MutableList<MatchedMediaItem>
    val untimedItems: MutableList<MatchedMediaItem>

    init {
        startTimesMs = mutableSetOf()
        endTimesMs = mutableSetOf()
        timedItems = mutableListOf()
        untimedItems = mutableListOf()
        originalMatch.matchedMediaItems.forEach { mediaItem ->
            if (mediaItem.timeRanges.isNotEmpty()) {
                timedItems += mediaItem
                // Range bounds are in seconds; they are stored in milliseconds
                mediaItem.timeRanges.forEach { range ->
                    startTimesMs += range.start * 1000
                    // A range with start = 1.5, end = 4.0 adds 1500.0 and 4000.0.
                    endTimesMs += range.end * 1000
                }
            } else {
                // Items without ranges keep their original order here.
                untimedItems += mediaItem
            }
        }
    }

}
