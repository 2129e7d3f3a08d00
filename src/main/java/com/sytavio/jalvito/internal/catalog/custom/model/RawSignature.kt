package com.sytavio.jalvito.internal.catalog.custom.model

/**
 * The bytes of one signature of a custom catalog. Equality is identity, so equal bytes read twice
 * stay two entries.
 */
class RawSignature(val data: ByteArray)
