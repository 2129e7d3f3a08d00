package com.zomato.library.locations.search.model

/**
 * Not a data class, so equality and hashCode go by identity, not by field values.
 */
class SearchRequest(
    val isCurrentLocation: Boolean,
    val query: String,
    val limit: Int,
    val sortOrder: String?,
    val country: String?
)
