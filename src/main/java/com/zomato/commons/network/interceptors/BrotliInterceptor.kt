/*
 * Decompresses response bodies whose Content-Encoding is br or gzip, so later code reads plain
 * bytes. The request goes down the chain unchanged. On the way back, the body source is wrapped in
 * a Brotli or gzip decoder, and a copy of the response is built without the encoding and length
 * headers. A response with no body, no Content-Encoding header or any other encoding value comes
 * back untouched.
 */
package com.zomato.commons.network.interceptors

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.BufferedSource
import okio.GzipSource
import okio.buffer
import okio.source
import org.brotli.dec.BrotliInputStream

class BrotliInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val response = chain.proceed(originalRequest)
        // A null body falls through to the final return, which hands back the original response.
        response.body?.let { responseBody ->
            val contentEncoding = response.header("Content-Encoding")
            contentEncoding?.let {
                val bufferedSource: BufferedSource
                // Matching is exact and case-sensitive, so a value such as "BR" or "br, gzip"
                // takes the else branch.
                return when (contentEncoding) {
                    "br" -> {
                        val inputStream = BrotliInputStream(responseBody.source().inputStream())
                        bufferedSource = inputStream.source().buffer()
                        val contentType = responseBody.contentType()
                        val decompressedBody =
                            bufferedSource.asResponseBody(contentType, -1L)
                        // Content-Length is dropped because it counted compressed bytes.
                        // Content-Encoding is dropped so that no later step tries to decode the
                        // body again.
                        response.newBuilder()
                            .removeHeader("Content-Encoding")
                            .removeHeader("Content-Length")
                            .body(decompressedBody)
                            .build()
                    }
                    "gzip" -> {
                        val gzipSource = GzipSource(responseBody.source())
                        bufferedSource = gzipSource.buffer()
                        val contentType = responseBody.contentType()
                        val decompressedBody =
                            bufferedSource.asResponseBody(contentType, -1L)
                        response.newBuilder()
                            .removeHeader("Content-Encoding")
                            .removeHeader("Content-Length")
                            .body(decompressedBody)
                            .build()
                    }
                    else -> response
                }
            }
        }
        return response
    }
}
