package com.sytavio.jalvito

/**
 * Why a match attempt failed; the name is the JalviToMatchException's message.
 */
enum class MatchError {
    PROVIDED_EMPTY_AUDIO_DATA,
    UNAUTHORIZED,
    MATCH_ATTEMPT_FAILED,
    INVALID_SIGNATURE,
    INVALID_SIGNATURE_DURATION
}
