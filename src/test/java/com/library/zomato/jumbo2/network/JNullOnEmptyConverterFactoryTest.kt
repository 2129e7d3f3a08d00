/*
 * Checks that the null-on-empty converter factory, registered ahead of Gson, turns an empty
 * response body into a null result and passes any other body on to Gson. Two replies are queued in
 * order, and the test makes two calls to the single endpoint.
 */
package com.library.zomato.jumbo2.network

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

@RunWith(RobolectricTestRunner::class)
class JNullOnEmptyConverterFactoryTest {
    interface Api {
        @GET("config")
        fun config(): Call<Map<String, String>?>
    }

    private val server = MockWebServer()
    /**
     * Retrofit asks converter factories in the order they are added, so the empty-body factory
     * sees each body before Gson does.
     */
    private val api = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(JNullOnEmptyConverterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Api::class.java)

    @After
    fun stop() = server.shutdown()

    @Test
    fun emptyBodyIsNullAndOtherBodiesReachTheNextConverter() {
        server.enqueue(MockResponse().setBody(""))
        server.enqueue(MockResponse().setBody("{\"key\":\"value\"}"))

        // The first queued reply is "", which gives null; the second is parsed by Gson into a
        // one-entry map.
        assertNull(api.config().execute().body())
        assertEquals(mapOf("key" to "value"), api.config().execute().body())
    }
}
