/*
 * A matched song: its attributes, its match meta and its links to songs.
 */
package com.sytavio.jalvito.internal.catalog.shazam.server.model

data class ShazamSong(
    val attributes: Attributes?,
    val meta: Meta?,
    val relationships: ShazamSongRelationships?
)
