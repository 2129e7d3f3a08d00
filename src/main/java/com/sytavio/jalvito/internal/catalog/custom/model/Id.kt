package com.sytavio.jalvito.internal.catalog.custom.model

/**
 * The id that ties a catalog's signatures to its media items; read from an entry's "id" field.
 */
data class Id(val id: String?)
