/*
 * A catalog entry that pairs signature bytes with its id; two entries are equal only when they
 * hold the same signature object.
 */
package com.sytavio.jalvito.internal.catalog.custom.model

data class IdWithRawSignature(val id: Id, val rawSignature: RawSignature) : RawCustomCatalogEntry
