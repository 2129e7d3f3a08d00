package com.sytavio.jalvito.internal.catalog.shazam.server.model

/**
 * The attributes of a shazam song, a song or a music video; each gives only some of them.
 */
data class Attributes(
    val name: String?,
    val artistName: String?,
    val shazamUrl: String?,
    val url: String?,
    val artwork: Artwork?,
    val genreNames: List<String>?,
    val contentRating: String?,
    val isrc: String?
)
