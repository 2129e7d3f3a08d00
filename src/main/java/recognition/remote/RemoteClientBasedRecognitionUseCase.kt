/*
 * Adapts a RecognitionClient to the CatalogClient interface. It forwards the signature unchanged.
 * A successful response body, together with that same signature, goes through one injected mapper,
 * and a client error goes through the other. Callers therefore see only RecognitionResult or
 * RecognitionError values, never the client's own types.
 */
package recognition.remote

import app.match.CatalogClient
import app.match.model.RecognitionError
import app.match.model.RecognitionResult
import com.sytavio.jalvito.JalviToResult
import com.sytavio.jalvito.Signature
import com.sytavio.jalvito.internal.catalog.shazam.server.model.ResponseBody

internal class RemoteClientBasedRecognitionUseCase(
    private val recognitionClient: RecognitionClient,
    private val mapResponseBodyToRecognitionResult: (
        signature: Signature,
        responseBody: ResponseBody
    ) -> RecognitionResult,
    private val mapRecognitionClientErrorToRecognitionError: (
        RecognitionClientError
    ) -> RecognitionError
) : CatalogClient {

    override suspend fun recognize(
        signature: Signature
    ): JalviToResult<RecognitionError, RecognitionResult> {

        // The when below is an expression with no else branch, so it must cover every result type.
        // Each outcome is mapped exactly once.
        val jalviToResponse = recognitionClient.recognize(signature)

        return when (jalviToResponse) {
            is JalviToResult.Success -> {
                val recognitionResult = mapResponseBodyToRecognitionResult(
                    signature,
                    jalviToResponse.data
                )
                JalviToResult.Success(recognitionResult)
            }
            is JalviToResult.Failure -> {
                val recognitionError = mapRecognitionClientErrorToRecognitionError(
                    jalviToResponse.reason
                )
                JalviToResult.Failure(recognitionError)
            }
        }
    }

}
