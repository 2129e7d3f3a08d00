/*
 * Supplies per-tag headers from NetworkConfigHolder and copies them onto a request builder,
 * skipping any pair with an empty key or value; header() replaces existing values.
 */
package com.zomato.commons.network

import com.zomato.commons.common.NetworkEventListener
import okhttp3.Request

object RequestHeaders {
    var version: Int = 0
    @JvmField
    var callback: NetworkEventListener? = null

    fun getHeaders(tag: String): HashMap<String, String> {
        return NetworkConfigHolder.getHeaders(tag)
    }

    fun addHeaders(builder: Request.Builder, tag: String) {
        getHeaders(tag).takeUnless { it.isEmpty() }?.forEach { (key, value) -> if (key.length > 0 && value.length > 0) builder.header(key, value) }
    }
}
