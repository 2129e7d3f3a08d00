/*
 * Wraps an underlying error with a message that defaults to empty.
 */
package com.zomato.library.locations.bottomsheet

class IdentifyApiEndpointException(message: String? = "", error: Throwable) : Exception(message, error)
