/*
 * Turns a server exception list into a RecognitionClientError using only the first entry's code;
 * "sh.001" and "sh.002" map to specific ErrorCodes, and any other code, or an empty list, maps to
 * UNKNOWN.
 */
package app.catalog.mapping

import com.sytavio.jalvito.internal.catalog.shazam.server.model.Exceptions
import recognition.remote.ErrorCode
import recognition.remote.RecognitionClientError

internal object ExceptionCodeMapper: (List<Exceptions>) -> RecognitionClientError {
    override fun invoke(exceptions: List<Exceptions>): RecognitionClientError {
        val code = when (exceptions.firstOrNull()?.code) {
            "sh.001" -> ErrorCode.INVALID_SIGNATURE
            "sh.002" -> ErrorCode.INVALID_SIGNATURE_DURATION
            else -> ErrorCode.UNKNOWN
        }
        return RecognitionClientError(code, null)
    }
}
