/*
 * Links from a shazam song to its songs; the links may be absent.
 */
package com.sytavio.jalvito.internal.catalog.shazam.server.model

data class ShazamSongRelationships(val songs: Relationship?)
