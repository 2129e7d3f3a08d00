package com.sytavio.jalvito.internal.catalog.shazam.server.model

/**
 * The url may hold {w}, {h} and {f} placeholders for width, height and format.
 */
data class Artwork(
    val url: String?,
    val width: Int?,
    val height: Int?
)
