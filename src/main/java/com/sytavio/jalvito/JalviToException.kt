package com.sytavio.jalvito

/**
 * An exception thrown by JalviTo.
 */
class JalviToException internal constructor(
        @Suppress("unused") val internalError: InternalError,
        override val cause: Throwable?
) : Exception(internalError.name, cause)
