package timeline

import b.a.a.a.d_2
import com.sytavio.jalvito.MatchResult
import com.sytavio.jalvito.MatchedMediaItem
import com.sytavio.jalvito.MediaItem

/**
 * Shifts every item's d_2 by the delay, leaving all other item fields unchanged.
 */
class AudioStartDelayer : (MatchResult.Match, Double) -> MatchResult.Match {

    override fun invoke(match: MatchResult.Match, delay: Double): MatchResult.Match {
        val updatedMediaItems = match.matchedMediaItems.map { item ->
            val originalItem = MediaItem(item)
            // Throws ClassCastException when f is not a d_2.
            val audioStartTimestamp = item.f as d_2
            MatchedMediaItem(
                originalItem,
                item.c,
                item.d,
                item.e,
                d_2(
                    audioStartTimestamp.a,
                    audioStartTimestamp.b + delay.toLong(),
                ),
            )
        }
        return MatchResult.Match(updatedMediaItems, match.querySignature)
    }

}
