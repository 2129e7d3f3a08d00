package com.zomato.chatsdk.chatuikit.data

/**
 * Implementers supply a non-null key and path string.
 */
interface KeyPathProvider {
    val key: String
    val path: String
}
