package com.sytavio.jalvito

import java.io.InputStream

/**
 * A catalog of signatures and media items held on the device. Sessions over it use the same
 * windows as a remote catalog: 3 s first, up to 12 s.
 */
interface CustomCatalog : a_2 {
    val catalogId: Long
    val expiryTime: Long

    suspend fun addFromCatalog(stream: InputStream): JalviToResult<JalviToException, Unit>

    override fun b(): Long = 12000

    override fun d(): Long = 3000
}
