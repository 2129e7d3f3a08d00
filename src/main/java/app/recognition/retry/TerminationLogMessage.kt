/*
 * Builds the closing log line for a recognition result, listing the matched item titles
 * comma-separated when there is a match.
 */
package app.recognition.retry

import com.sytavio.jalvito.MatchResult
import com.sytavio.jalvito.MediaItem

internal class TerminationLogMessage(private val result: MatchResult) : () -> String {
    override fun invoke(): String = "Recognition terminated with " +
        when (result) {
            is MatchResult.Match -> "Match: " +
                result.matchedMediaItems.joinToString(",", transform = MediaItemTextMapper)
            is MatchResult.NoMatch -> "No Match"
            is MatchResult.Error -> "Error"
        } + "."

    private object MediaItemTextMapper : Function1<MediaItem, String> {
        /**
         * Items without a title contribute an empty string, so two untitled matches print as
         * "Match: ,."
         */
        override fun invoke(item: MediaItem) = item.title ?: ""
    }
}
