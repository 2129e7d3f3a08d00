/*
 * Wraps a RecognitionError in a JalviToMatchException carrying its match error and cause, but not
 * recoverability.
 */
package app.jalvito.mapper

import app.match.model.RecognitionError
import com.sytavio.jalvito.JalviToMatchException

internal object RecognitionErrorMapper : (RecognitionError) -> JalviToMatchException {
    override fun invoke(recognitionError: RecognitionError): JalviToMatchException =
        JalviToMatchException(recognitionError.matchError, recognitionError.cause)
}
