/*
 * Lazily builds a log line describing a failed request's recognition error.
 */
package app.recognition.retry

import app.match.model.RecognitionError

private class RequestFailedMessage(val error: RecognitionError) : () -> Any {
    override fun invoke() = "Request failed: $error"
}
