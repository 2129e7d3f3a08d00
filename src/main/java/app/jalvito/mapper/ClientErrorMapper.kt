/*
 * Converts a recognition client error into a RecognitionError, translating its ErrorCode into a
 * MatchError, passing the cause through unchanged and marking recoverability.
 */
package app.jalvito.mapper

import app.match.model.RecognitionError
import com.sytavio.jalvito.MatchError
import recognition.remote.ErrorCode
import recognition.remote.RecognitionClientError

/**
 * As a stateless object it can be passed wherever a function from RecognitionClientError to
 * RecognitionError is expected.
 */
internal object ClientErrorMapper : (RecognitionClientError) -> RecognitionError {
    override fun invoke(clientError: RecognitionClientError): RecognitionError = with(clientError) {
        // Only SERVER_ERROR is recoverable, though four codes share MATCH_ATTEMPT_FAILED. With no
        // else branch, a new ErrorCode must be mapped here before this compiles.
        RecognitionError(
            matchError = when (type) {
                // UNAUTHORIZED, INVALID_SIGNATURE and INVALID_SIGNATURE_DURATION keep a MatchError
                // of the same name.
                ErrorCode.UNAUTHORIZED -> MatchError.UNAUTHORIZED
                ErrorCode.MISSING_REQUIRED_PARAMETERS -> MatchError.MATCH_ATTEMPT_FAILED
                ErrorCode.PERMISSION_DENIED -> MatchError.MATCH_ATTEMPT_FAILED
                ErrorCode.SERVER_ERROR -> MatchError.MATCH_ATTEMPT_FAILED
                ErrorCode.INVALID_SIGNATURE -> MatchError.INVALID_SIGNATURE
                ErrorCode.INVALID_SIGNATURE_DURATION -> MatchError.INVALID_SIGNATURE_DURATION
                ErrorCode.UNKNOWN -> MatchError.MATCH_ATTEMPT_FAILED
            },
            cause = cause,
            isRecoverable = type == ErrorCode.SERVER_ERROR
        )
    }
}
