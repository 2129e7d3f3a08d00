package com.sytavio.jalvito

/**
 * Nothing in the unused slot lets Success or Failure fit any JalviToResult type.
 */
sealed class JalviToResult<out A, out B> {
    data class Success<out B> internal constructor(val data: B) : JalviToResult<Nothing, B>()
    data class Failure<out A> internal constructor(val reason: A) : JalviToResult<A, Nothing>()
}
