/*
 * Turns an OkHttp request into one curl command line: the method, each header, the body's content
 * type and UTF-8 text, then the URL.
 */
package com.zomato.commons.network.utils

import okhttp3.Request
import okio.Buffer

/**
 * The curl command that repeats a request: its method, headers, body and URL.
 */
class CurlCommandBuilder(private val request: Request) {

    fun build(): String {
        val command = StringBuilder("curl -X ").append(request.method)
        for ((name, value) in request.headers) {
            command.append(" -H ").append(quote("$name: $value"))
        }
        request.body?.let { body ->
            body.contentType()?.let { command.append(" -H ").append(quote("Content-Type: $it")) }
            val buffer = Buffer()
            body.writeTo(buffer)
            command.append(" --data ").append(quote(buffer.readUtf8()))
        }
        return command.append(' ').append(quote(request.url.toString())).toString()
    }

    /**
     * Single-quotes text for a shell; each inner quote becomes '\'' (close, escaped quote,
     * reopen), so "it's" gives 'it'\''s'.
     */
    private fun quote(text: String) = "'" + text.replace("'", "'\\''") + "'"
}
