package com.sytavio.jalvito.internal.catalog.shazam.server.model

/**
 * The body of a recognition request: {"signature": {"uri": "data:...;base64,..."}}.
 */
data class RequestBody(val signature: Signature)
