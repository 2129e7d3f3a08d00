package com.sytavio.jalvito.internal.catalog.shazam.server.model

/**
 * One match of a response; the id is a key of the response's shazam-songs.
 */
data class Match(val id: String?)
