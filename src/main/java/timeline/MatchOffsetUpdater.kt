/*
 * Rebuilds a match so that every item carries the given Double, converted to a Float, in the slot
 * where AudioStartDelayer passes item.e. Each item's other fields are copied over unchanged, and
 * so is the query signature.
 */
package timeline

import com.sytavio.jalvito.MatchResult
import com.sytavio.jalvito.MatchedMediaItem
import com.sytavio.jalvito.MediaItem

class MatchOffsetUpdater : (MatchResult.Match, Double) -> MatchResult.Match {

    override fun invoke(match: MatchResult.Match, confidence: Double): MatchResult.Match {
        val updatedMediaItems = match.matchedMediaItems.map { item ->
            MatchedMediaItem(
                MediaItem(item),
                item.c,
                item.d,
                confidence.toFloat(),
                item.audioStartTimestamp,
            )
        }
        return MatchResult.Match(updatedMediaItems, match.querySignature)
    }

}
