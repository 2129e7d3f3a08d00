package com.sytavio.jalvito.internal.catalog.shazam.server.model

/**
 * How the query lies against the matched song: its offset in seconds and its skews.
 */
data class Meta(
    val offsetInSeconds: Float?,
    val speedSkew: Float?,
    val frequencySkew: Float?
)
