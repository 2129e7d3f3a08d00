/*
 * One song of a response: its id, its attributes and its related resources.
 */
package com.sytavio.jalvito.internal.catalog.shazam.server.model

data class ResourcesSong(
    val id: String?,
    val attributes: Attributes?,
    val relationships: SongRelationships?
)
