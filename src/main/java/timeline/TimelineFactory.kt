/*
 * Builds a timeline for a match, wiring its events, the offset updater and the audio start
 * delayer.
 */
package timeline

import com.sytavio.jalvito.MatchResult

class TimelineFactory : (MatchResult.Match) -> TimeRangesBasedTimeline {

    override fun invoke(match: MatchResult.Match) = TimeRangesBasedTimeline(
        match,
        TimelineEvents(match),
        MatchOffsetUpdater(),
        AudioStartDelayer(),
    )

}
