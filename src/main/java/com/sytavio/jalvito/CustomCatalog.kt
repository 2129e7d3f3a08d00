package com.sytavio.jalvito

import java.io.InputStream

/**
 * A catalog of signatures and media items held on the device. Sessions over it use the same
 * windows as a remote catalog: 3 s first, up to 12 s.
 */
interface CustomCatalog : Catalog {
    val catalogId: Long
    val expiryTime: Long

    suspend fun addFromCatalog(stream: InputStream): JalviToResult<JalviToException, Unit>

    override fun maximumSignatureDurationMs(): Long = 12000

    override fun minimumSignatureDurationMs(): Long = 3000
}
