package com.sytavio.jalvito.internal.catalog.custom.model

/**
 * The entries of one inflated catalog stream, each list in the order read.
 */
data class RawCustomCatalog(
    val mediaItemEntries: List<IdWithMediaItem>,
    val rawSignatureEntries: List<IdWithRawSignature>
)
