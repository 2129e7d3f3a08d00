/*
 * Holds a map from string keys to ShazamSong values.
 */
package com.sytavio.jalvito.internal.catalog.shazam.server.model

data class ShazamSongs(
    val shazamSongs: Map<String, ShazamSong>
)
