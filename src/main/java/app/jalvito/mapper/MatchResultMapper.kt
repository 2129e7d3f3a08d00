/*
 * Builds a MatchResult from a recognition result and its matching signature, mapping each match
 * with the injected function.
 */
package app.jalvito.mapper

import app.match.model.Match
import app.match.model.RecognitionResult
import com.sytavio.jalvito.MatchResult
import com.sytavio.jalvito.MatchedMediaItem
import com.sytavio.jalvito.Signature

internal class MatchResultMapper(
    private val mapMatchToMatchedMediaItem: (Match) -> MatchedMediaItem
) : (RecognitionResult, Signature) -> MatchResult {
    override fun invoke(
        recognitionResult: RecognitionResult,
        matchingSignature: Signature
    ): MatchResult = with(recognitionResult.matches) {
        // An empty match list yields NoMatch; otherwise every match is mapped in order, so two
        // matches give a Match with two items.
        if (isNotEmpty()) MatchResult.Match(map(mapMatchToMatchedMediaItem), matchingSignature)
        else MatchResult.NoMatch(matchingSignature)
    }
}
