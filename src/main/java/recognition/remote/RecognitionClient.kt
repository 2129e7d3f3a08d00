package recognition.remote

import com.sytavio.jalvito.JalviToResult
import com.sytavio.jalvito.Signature
import com.sytavio.jalvito.internal.catalog.shazam.server.model.ResponseBody

/**
 * Sends one signature to the remote catalog service.
 */
internal interface RecognitionClient {
    suspend fun recognize(signature: Signature): JalviToResult<RecognitionClientError, ResponseBody>
}
