package timeline

import app.AudioTimestamp
import com.sytavio.jalvito.MatchResult
import com.sytavio.jalvito.MatchedMediaItem
import com.sytavio.jalvito.MediaItem

/**
 * Shifts every item's audio start timestamp by the delay, leaving all other item fields unchanged.
 */
class AudioStartDelayer : (MatchResult.Match, Double) -> MatchResult.Match {

    override fun invoke(match: MatchResult.Match, delay: Double): MatchResult.Match {
        val updatedMediaItems = match.matchedMediaItems.map { item ->
            val originalItem = MediaItem(item)
            // Throws ClassCastException when the timestamp is not an AudioTimestamp.
            val audioStartTimestamp = item.audioStartTimestamp as AudioTimestamp
            MatchedMediaItem(
                originalItem,
                item.c,
                item.d,
                item.e,
                AudioTimestamp(
                    audioStartTimestamp.systemTimeProvider,
                    audioStartTimestamp.timestampMs + delay.toLong(),
                ),
            )
        }
        return MatchResult.Match(updatedMediaItems, match.querySignature)
    }

}
