package com.sytavio.jalvito.internal.catalog.shazam.server.model

/**
 * The answer to a recognition request: the matched ids, exceptions and retry advice under
 * "results", the songs they name under "resources".
 */
data class ResponseBody(
    val results: Results?,
    val resources: Resources?
)
