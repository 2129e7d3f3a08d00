/*
 * Every part is nullable, so an absent list reads as null, not as empty.
 */
package com.sytavio.jalvito.internal.catalog.shazam.server.model

data class Results(
    val matches: List<Match>?,
    val exceptions: List<Exceptions>?,
    val retry: Retry?
)
