/*
 * Tests RetryInterceptor and BrotliInterceptor on real OkHttp clients pointed at a MockWebServer.
 * The Retrofit base URL swaps in the host "menu.test" but keeps the server's port, so each request
 * has to resolve through the client's Dns. FlakyDns turns the first lookup into a failure that can
 * be retried, and resolving to loopback then reaches the server. The converter hands back the body
 * text as-is, so assertions see exactly what the interceptors left.
 */
package com.zomato.commons.network.interceptors

import com.zomato.commons.network.RetryOnFailure
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import okio.GzipSink
import okio.buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header

@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {

    interface Api {
        @RetryOnFailure
        @GET("menu")
        fun retried(): Call<String>

        @GET("menu")
        fun notRetried(): Call<String>

        @GET("menu")
        fun compressed(@Header("Accept-Encoding") encoding: String): Call<String>
    }

    private val server = MockWebServer()

    /**
     * Fails the first lookup of the server's host name, then finds it.
     */
    private class FlakyDns : Dns {
        // Counts every lookup; the first one throws UnknownHostException and later ones resolve.
        var lookups = 0

        override fun lookup(hostname: String): List<InetAddress> {
            lookups++
            if (lookups == 1) throw UnknownHostException(hostname)
            return listOf(InetAddress.getLoopbackAddress())
        }
    }

    /**
     * Only the host is replaced. The port still comes from the running server, so a loopback
     * address reaches it.
     */
    private fun api(client: OkHttpClient): Api = Retrofit.Builder()
        .baseUrl(server.url("/").newBuilder().host("menu.test").build())
        .client(client)
        .addConverterFactory(object : retrofit2.Converter.Factory() {
            override fun responseBodyConverter(
                type: java.lang.reflect.Type,
                annotations: Array<out Annotation>,
                retrofit: Retrofit,
            ) = retrofit2.Converter<okhttp3.ResponseBody, String> { it.string() }
        })
        .build()
        .create(Api::class.java)

    @After
    fun stop() = server.shutdown()

    @Test
    fun annotatedCallIsRetriedAfterAFailedLookupAndOthersAreNot() {
        server.enqueue(MockResponse().setBody("menu"))
        val dns = FlakyDns()
        // One failed attempt followed by one success uses 2 of the 3 allowed attempts, which is
        // why lookups must be exactly 2. A 1 ms initial delay keeps the retry wait short.
        val client = OkHttpClient.Builder().dns(dns).addInterceptor(RetryInterceptor(maxAttempts = 3, initialDelay = 1)).build()

        assertEquals("menu", api(client).retried().execute().body())
        assertEquals(2, dns.lookups)

        val once = FlakyDns()
        val plain = OkHttpClient.Builder().dns(once).addInterceptor(RetryInterceptor(maxAttempts = 3, initialDelay = 1)).build()
        // The call without @RetryOnFailure is expected to throw from execute. runCatching captures
        // the exception so its class can be checked.
        val failure = runCatching { api(plain).notRetried().execute() }.exceptionOrNull()
        assertEquals(UnknownHostException::class.java, failure?.javaClass)
        // A single lookup shows that the request was not retried.
        assertEquals(1, once.lookups)
    }

    @Test
    fun gzipBodyIsDecodedAndItsEncodingHeadersDropped() {
        val gzipped = Buffer()
        // use closes the gzip sink, and closing writes the gzip trailer; without it the buffer
        // would hold an incomplete stream.
        GzipSink(gzipped).buffer().use { it.writeUtf8("decoded menu") }
        server.enqueue(MockResponse().setHeader("Content-Encoding", "gzip").setBody(gzipped))
        val client = OkHttpClient.Builder()
            .dns(object : Dns { override fun lookup(hostname: String) = listOf(InetAddress.getLoopbackAddress()) })
            .addInterceptor(BrotliInterceptor())
            .build()

        // The request advertises both encodings, but the server answers gzip.
        val response = api(client).compressed("br, gzip").execute()

        assertEquals("decoded menu", response.body())
        // Once the body is decoded, Content-Encoding is expected to be removed, since the body no
        // longer matches it.
        assertNull(response.headers()["Content-Encoding"])
    }
}
