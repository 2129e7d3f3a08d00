package search.local.engine

import app.match.CatalogClient
import app.match.model.RecognitionError
import app.match.model.RecognitionResult
import com.sytavio.jalvito.JalviToResult
import com.sytavio.jalvito.Signature
import kit.core.internal.recognition.catalog.custom.LocalCatalog
import kit.core.internal.recognition.catalog.custom.result.CatalogSearchResult

/**
 * Recognizes a signature by searching it in a catalog on the device; a search never fails.
 */
internal class LocalCatalogSearcher(
    private val catalog: LocalCatalog,
    private val mapSearchResultToRecognitionResult: (Signature, CatalogSearchResult) -> RecognitionResult
) : CatalogClient {

    override suspend fun recognize(signature: Signature): JalviToResult<RecognitionError, RecognitionResult> =
        JalviToResult.Success(mapSearchResultToRecognitionResult(signature, catalog.search(signature)))
}
