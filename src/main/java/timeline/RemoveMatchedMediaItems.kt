/*
 * Drops matched items whose ranges do not cover the match's current offset. If every item is
 * dropped, it hands the original match to the injected function instead.
 */
package timeline

import com.sytavio.jalvito.MatchResult

class RemoveMatchedMediaItems(
    val removeMatchedMediaItems: (MatchResult.Match) -> MatchResult.Match,
) : (MatchResult.Match) -> MatchResult.Match {

    override fun invoke(match: MatchResult.Match): MatchResult.Match {
        if (match.matchedMediaItems.isEmpty()) return match
        val signature = match.querySignature
        val matchedMediaItems = match.matchedMediaItems.filter { mediaItem ->
            var isMatching = true
            val offsetMs = mediaItem.e

            // Items with no ranges, or with a null e, are always kept.
            if (mediaItem.timeRanges.isNotEmpty() && offsetMs != null) {
                // The sum is in milliseconds. For example, e = 2000 and durationInMs = 3000 give
                // 5000, which becomes 5.0 seconds before it is tested against the ranges.
                var offsetSecs = offsetMs.toDouble() + signature.durationInMs
                if (offsetSecs > 0) offsetSecs /= 1000.0
                isMatching = mediaItem.timeRanges.any { it.containsTime(offsetSecs) }
            }

            isMatching
        }

        // The injected function receives the unfiltered match, not the empty list.
        if (matchedMediaItems.isEmpty()) return removeMatchedMediaItems(match)

        return MatchResult.Match(matchedMediaItems, signature)
    }

}
