package com.sytavio.jalvito.internal.catalog.custom.model

/**
 * One line of a custom catalog: a signature or a media item, each with its id.
 */
sealed interface RawCustomCatalogEntry
