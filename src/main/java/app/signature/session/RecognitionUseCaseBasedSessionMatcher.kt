/*
 * Sends one recognition request through the catalog client and turns the outcome into a
 * MatchResult. A failure becomes Error through the supplied exception mapper. An empty match list
 * becomes NoMatch. Otherwise every match is mapped to a MatchedMediaItem inside Match.
 */
package app.signature.session

import app.match.CatalogClient
import app.match.RecognitionRequest
import app.match.model.Match2
import app.match.model.RecognitionError
import com.sytavio.jalvito.MatchResult
import com.sytavio.jalvito.MatchedMediaItem
import com.sytavio.jalvito.JalviToMatchException
import com.sytavio.jalvito.JalviToResult
import com.sytavio.jalvito.Signature
import java.util.UUID

class RecognitionUseCaseBasedSessionMatcher(
    private val recognitionUseCase: CatalogClient,
    private val mapMatchToMatchedMediaItem: (Match2) -> MatchedMediaItem,
    private val mapRecognitionErrorToJalviToMatchException: (RecognitionError) -> JalviToMatchException,
) {
    suspend fun matchSignature(): MatchResult {
        // No query signature is attached to the results.
        val querySignature: Signature? = null
        // Each call tags its request with a fresh random UUID.
        val recognitionRequest = RecognitionRequest(UUID.randomUUID())
        return when (val result = recognitionUseCase.recognize(recognitionRequest)) {
            is JalviToResult.Failure -> MatchResult.Error(
                mapRecognitionErrorToJalviToMatchException(result.reason),
                querySignature
            )
            is JalviToResult.Success -> with(result.data.matches) {
                // Match keeps the items in the order the result lists them.
                if (isEmpty()) MatchResult.NoMatch(querySignature)
                else MatchResult.Match(map(mapMatchToMatchedMediaItem), querySignature)
            }
        }
    }
}
