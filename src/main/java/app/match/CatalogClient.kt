package app.match

import app.match.model.RecognitionError
import app.match.model.RecognitionResult
import com.sytavio.jalvito.JalviToResult
import com.sytavio.jalvito.Signature

/**
 * Recognizes one signature against a catalog, on the device or through the remote service.
 */
internal interface CatalogClient {
    suspend fun recognize(signature: Signature): JalviToResult<RecognitionError, RecognitionResult>
}
