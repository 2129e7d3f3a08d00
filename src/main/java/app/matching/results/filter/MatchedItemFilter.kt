/*
 * Keeps only the matched items whose frequency skew lies in one of their own ranges, and always
 * keeps items that lack ranges or a skew value. If every item is rejected, the injected function
 * makes the result; a match with no items is returned unchanged.
 */
package app.matching.results.filter

import com.sytavio.jalvito.MatchResult.Match
import com.sytavio.jalvito.MatchedMediaItem

internal class MatchedItemFilter(private val removeMatchedMediaItems: (Match) -> Match) :
  (Match) -> Match {
  override fun invoke(match: Match): Match {
    var output = match
    if (match.matchedMediaItems.isNotEmpty()) {
      val items = mutableListOf<MatchedMediaItem>()

      match.matchedMediaItems.forEach { matchedMediaItem ->
        val frequencySkew = matchedMediaItem.d
        if (matchedMediaItem.frequencySkewRanges.isEmpty() || frequencySkew == null) {
          items.add(matchedMediaItem)
          return@forEach
        }
        // Keep only items whose frequency skew lies in one of their ranges
        if (matchedMediaItem.frequencySkewRanges.any {
            // Both ends count as inside, so a skew of 2 with range 1.0 to 2.0 keeps the item.
            frequencySkew.toDouble() in it.start..it.end
          }) {
          items.add(matchedMediaItem)
        }
      }

      output = when {
        items.isNotEmpty() -> {
          Match(
            matchedMediaItems = items,
            querySignature = output.querySignature
          )
        }

        else -> removeMatchedMediaItems(output)
      }
    }

    return output
  }
}
