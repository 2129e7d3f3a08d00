/*
 * Pairs an ErrorCode with the Throwable that caused it, if any.
 */
package recognition.remote

internal data class RecognitionClientError(
    val type: ErrorCode,
    val cause: Throwable?
)
