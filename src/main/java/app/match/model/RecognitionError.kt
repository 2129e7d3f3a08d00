/*
 * Pairs a match error with an optional cause and a recoverability flag.
 */
package app.match.model

import com.sytavio.jalvito.MatchError

internal data class RecognitionError(
    val matchError: MatchError,
    val cause: Throwable?,
    val isRecoverable: Boolean
)
