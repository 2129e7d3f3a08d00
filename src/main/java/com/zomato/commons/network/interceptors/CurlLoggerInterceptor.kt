/*
 * Sends analytics events describing requests whose Retrofit method carries the CurlLogged
 * annotation. The request is executed first, and its response is returned unchanged. Logging
 * happens afterwards in a GlobalScope coroutine on the IO dispatcher, so the caller does not wait
 * for it. That coroutine turns the request into a curl command, gzips it with gzipCompress,
 * Base64-encodes it and sends it as an event, while CoroutineExceptionLogger reports anything
 * thrown inside. Requests without the annotation only produce a NOT_ENTERED_LOGGING_FLOW event.
 */
package com.zomato.commons.network.interceptors

import com.library.zomato.jumbo2.tables.JumboEvent.JumboEventBuilder
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.CurlLogged
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.utils.CurlCommandBuilder
import android.util.Base64
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.Method
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

class CurlLoggerInterceptor(
    private val TAG: String,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Proceeding before any logging means that a failing call throws here, and no logging
        // event is sent for it.
        val response = chain.proceed(request = request)

        // Getting the called method from the retrofit invocation
        val invocation: Invocation? = request.tag(Invocation::class.java)
        // The Invocation tag is present only on Retrofit-built requests; otherwise method and
        // curlLogged end up null.
        val method: Method? = invocation?.method()
        val curlLogged = method?.getAnnotation(CurlLogged::class.java)
        val url = request.url.toString()

        if (curlLogged != null) {
            JumboEventBuilder()
                .setTag(LOG_TAG)
                .setEventName("ENTERED_LOGGING_FLOW")
                .setUrl(url)
                .send()
            try {
                var responseString: String? = null
                var shouldLogResponse: Boolean

                if (curlLogged.shouldLogResponseBody) {
                    NetworkConfigHolder.communicator?.logResponseBody()
                }
                shouldLogResponse = false

                // The launched work outlives this call, and the response below is returned without
                // waiting for it.
                GlobalScope.launch(Dispatchers.IO + CoroutineExceptionLogger(request)) {

                    JumboEventBuilder()
                        .setTag(LOG_TAG)
                        .setEventName("ENTERED_LOGGING_FLOW_MECHANISM")
                        .setUrl(request.url.toString())
                        .send()

                    val curlString = CurlCommandBuilder(request).build()

                    // This is null when compression fails, which leads to the COMPRESSED_DATA_NULL
                    // event carrying the raw curl string instead.
                    val gzipCurlString = gzipCompress(curlString)?.let {
                        BaseGsonParser.getGson(tag = TAG)
                            .encode(data = it)
                    }

                    if (gzipCurlString != null) {

                        // Yields an empty string unless shouldLogResponse is set and
                        // responseString has text; a failure while compressing yields null.
                        val gzipResponseString = try {
                            if (shouldLogResponse && !responseString.isNullOrEmpty()) {
                                responseString = responseString?.replace("\n", "")
                                responseString = responseString?.replace("\t", "")
                                responseString = responseString?.replace(" ", "")
                                BaseGsonParser.getGson(tag = TAG)
                                    .encode(gzipCompress(responseString as String))
                            } else ""
                        } catch (e: Exception) {
                            NetworkConfigHolder.communicator?.let {
                                CurlLoggerResponseCompressionException(e)
                                it.onError()
                            }
                            null
                        }

                        // The encoded curl text itself is sent as the event name.
                        JumboEventBuilder()
                            .setTag(LOG_TAG)
                            .setEventName(gzipCurlString)
                            .setUrl(request.url.toString())
                            .setResponse(gzipResponseString)
                            .send()
                    } else {
                        JumboEventBuilder()
                            .setTag(LOG_TAG)
                            .setEventName("COMPRESSED_DATA_NULL")
                            .setUrl(request.url.toString())
                            .setException(curlString)
                            .send()
                    }

                }
            } catch (throwable: Throwable) {
                // This catch covers only the synchronous part, mainly the launch. Errors thrown
                // inside the coroutine go to CoroutineExceptionLogger instead.
                if(throwable !is CancellationException && throwable !is UnknownHostException) {
                    NetworkConfigHolder.communicator?.onError()
                    JumboEventBuilder()
                        .setTag(LOG_TAG)
                        .setEventName("OUTER_CATCH_BLOCK")
                        .setUrl(url)
                        .setException(throwable.stackTraceToString())
                        .send()
                }
            }
        } else {
            JumboEventBuilder()
                .setTag(LOG_TAG)
                .setEventName("NOT_ENTERED_LOGGING_FLOW")
                .setUrl(url)
                .send()
        }

        return response
    }

    /**
     * The bytes as Base64 text, so that they travel in a JSON event.
     */
    private fun Gson.encode(data: ByteArray?): String? =
        data?.let { Base64.encodeToString(it, Base64.NO_WRAP) }

    private class CurlLoggerResponseBodyException(e: Throwable) : Exception(e)

    private class CurlLoggerResponseCompressionException(e: Throwable) : Exception(e)

    companion object {

        private const val LOG_TAG = "API_CURL"

        /**
         * Returns the UTF-8 bytes of the string gzipped, or null after notifying the communicator
         * if anything throws. An empty string still yields a non-empty array, holding just the
         * gzip header and trailer.
         */
        @Throws(IOException::class)
        fun gzipCompress(uncompressedStr: String): ByteArray? {
            var os = null as OutputStream?
            var bytesOut = null as ByteArrayOutputStream?

            try {
                // The string length is only a starting capacity; the buffer grows as needed.
                bytesOut = ByteArrayOutputStream(uncompressedStr.length)
                os = GZIPOutputStream(bytesOut)
                os.write(uncompressedStr.toByteArray(Charsets.UTF_8))
                // Closing the gzip stream before reading the buffer flushes the remaining deflated
                // data and the trailer. Reading the buffer first would give a truncated archive.
                os.close()
                val bytes: ByteArray = bytesOut.toByteArray()
                bytesOut.close()
                return bytes
            } catch (throwable: Throwable) {
                NetworkConfigHolder.communicator?.onError()
            } finally {
                // Closes the streams again on every path, including after a failure. On the
                // success path this second close has no further effect.
                try {
                    bytesOut?.close()
                    os?.close()
                } catch (throwable: Throwable) {
                    NetworkConfigHolder.communicator?.onError()
                }
            }
            return null
        }

    }
}
