/*
 * A RuntimeException that wraps a cause, with or without a message.
 */
package com.zomato.android.zcommons.exception

open class NonFatalException : RuntimeException {
    constructor(cause: Throwable) : super(cause)
    constructor(cause: Throwable, message: String) : super(message, cause)
}
