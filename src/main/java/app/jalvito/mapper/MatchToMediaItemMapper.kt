/*
 * Copies a Match's fields into a MatchedMediaItem.
 */
package app.jalvito.mapper

import app.match.model.Match
import com.sytavio.jalvito.MatchedMediaItem

internal class MatchToMediaItemMapper : (Match) -> MatchedMediaItem {
    override fun invoke(match: Match): MatchedMediaItem = with(match) {
        // The offset goes from seconds to milliseconds as a Float, so 2 becomes 2000.0; null stays
        // null.
        MatchedMediaItem(
            mediaItem,
            speedSkew,
            frequencySkew,
            offsetInSeconds?.times(1_000)?.toFloat(),
            audioStartTimestamp
        )
    }
}
