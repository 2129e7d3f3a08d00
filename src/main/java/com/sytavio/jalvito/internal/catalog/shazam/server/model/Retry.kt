/*
 * Two waits in milliseconds that the service may give; either may be null.
 */
package com.sytavio.jalvito.internal.catalog.shazam.server.model

data class Retry(
    val retryInMilliseconds: Long?,
    val recordingIntermissionInMilliseconds: Long?
)
