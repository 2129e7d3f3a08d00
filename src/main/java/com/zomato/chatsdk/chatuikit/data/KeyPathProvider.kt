package com.zomato.chatsdk.chatuikit.data

/**
 * Implementers supply a path string and the key it is cached under, if any.
 */
interface KeyPathProvider {
    val key: String?
    val path: String
}
