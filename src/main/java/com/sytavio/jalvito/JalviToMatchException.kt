package com.sytavio.jalvito

/**
 * An exception thrown by JalviTo.
 */
class JalviToMatchException internal constructor(
    @Suppress("unused") val matchError: MatchError,
    override val cause: Throwable?
) : Exception(matchError.name, cause)
