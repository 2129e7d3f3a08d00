/*
 * Rebuilds a match with one matched item: the first one, with its media metadata replaced by an
 * empty map and its other fields kept; later items are dropped and the query signature is kept.
 */
package app.matching.results

import com.sytavio.jalvito.MatchResult.Match
import com.sytavio.jalvito.MatchedMediaItem
import com.sytavio.jalvito.MediaItem

internal class SignatureStripper : (Match) -> Match {
  override fun invoke(original: Match): Match {
    // first() throws if the match has no matched items.
    val matchedMediaItem = original.matchedMediaItems.first()
    // Keeps the match data of the first item but drops its media metadata
    val emptyMediaItem = MatchedMediaItem(
      MediaItem(emptyMap()),
      matchedMediaItem.c,
      matchedMediaItem.d,
      matchedMediaItem.e,
      matchedMediaItem.audioStartTimestamp
    )

    return Match(
      matchedMediaItems = listOf(emptyMediaItem),
      querySignature = original.querySignature
    )
  }
}
