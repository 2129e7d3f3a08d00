/*
 * Runs requests through the network stack against a MockWebServer: tag configs in
 * NetworkConfigHolder, RetrofitHelper building per-tag services, interceptors adding headers and
 * reporting to a RenewTokenListener, PinningInterceptor's single retry, BaseGsonParser's handling
 * of mismatched JSON, and refusal of unknown tags. Interfaces the stack calls into are filled with
 * java.lang.reflect.Proxy fakes that record each invoked method name in calls. setUp must give
 * NetworkContextHolder a context and BasePreferencesManager its storage before any client is
 * built. tearDown clears the global config map and communicator so tags registered in one test do
 * not carry into the next.
 */
package com.zomato.commons.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.annotations.Expose
import com.zomato.commons.common.RenewTokenListener
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.retrofit.RetrofitHelper
import java.lang.reflect.Proxy
import com.zomato.commons.network.interceptors.PinningInterceptor
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.http.GET

@RunWith(RobolectricTestRunner::class)
class NetworkStackTest {

    data class Menu(val name: String?)

    interface Api {
        @GET("menu")
        fun menu(): Call<Menu>
    }

    private val server = MockWebServer()
    /**
     * Method names from every fake in the current test instance, in call order; the assertions
     * check membership only, not order or count.
     */
    private val calls = mutableListOf<String>()

    /**
     * An implementation of the interface that answers each call with its type's default, or with
     * the given answer, and records which methods were called.
     */
    private inline fun <reified T> fake(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            calls.add(method.name)
            // A method named in answers returns that value whatever its arguments. Otherwise
            // primitive returns get false, 0L or 0, because a proxy handler returning null for a
            // primitive return type makes the call throw NullPointerException; object returns get
            // null. For example, getBaseUrl returns the server URL string, while an unlisted Int
            // method returns 0.
            answers.toMap()[method.name] ?: when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                java.lang.Long.TYPE -> 0L
                Integer.TYPE -> 0
                else -> null
            }
        } as T

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        NetworkContextHolder.context = context
        BasePreferencesManager.preferences = context.getSharedPreferences("application_settings", Context.MODE_PRIVATE)
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
        NetworkConfigHolder.configs.clear()
        NetworkConfigHolder.communicator = null
    }

    @Test
    fun requestGoesThroughTheTagsClientAndItsInterceptorsToTheServer() {
        // The tag is put straight into the map. Then NetworkConfigHolder.initialize and
        // RetrofitHelper.initialize run, in that order, before createService is called.
        NetworkConfigHolder.configs["stack"] = NetworkTagConfig(
            fake<NetworkConfig>("getBaseUrl" to server.url("/api/").toString(), "getHeaders" to hashMapOf("X-City" to "7")),
        )
        // The listener supplies a second set of headers, and both sets are expected on the
        // outgoing request.
        NetworkConfigHolder.initialize(fake<RenewTokenListener>("getHeaders" to hashMapOf<String?, String>("X-App" to "dining")))
        server.enqueue(MockResponse().setBody("""{"name":"lunch"}"""))

        RetrofitHelper.initialize("stack")
        val response = RetrofitHelper.createService(Api::class.java, "stack").menu().execute()

        assertEquals("lunch", response.body()?.name)
        val request = server.takeRequest()
        // The base path "/api/" joined with the relative "menu" gives "/api/menu". Retrofit
        // requires the base URL to end in a slash, which is why the server URL keeps it.
        assertEquals("/api/menu", request.path)
        // GatewayRoutingInterceptor adds the tag's and the listener's headers and the encodings.
        assertEquals("7", request.getHeader("X-City"))
        assertEquals("dining", request.getHeader("X-App"))
        // The exact string "br, gzip" is expected, in that order and with that spacing.
        assertEquals("br, gzip", request.getHeader("Accept-Encoding"))
        // RenewTokenInterceptor and MetricsInterceptor report the call to the listener.
        assertTrue(calls.containsAll(listOf("trackRenewTokenFlow", "onRequest", "onRequestStarted", "onResponseReceived")))
    }

    @Test
    fun aFurtherTagSetUpAtStartServesItsOwnBaseUrlAndKeepsItsFirstConfig() {
        // The fake has no answers, so each listener call returns a default.
        val listener = fake<RenewTokenListener>()
        NetworkTagInitializer.initializeTag(listener, NetworkTagConfig(fake<NetworkConfig>("getBaseUrl" to server.url("/auth/").toString())), "AUTH")
        // The second call for the same tag uses a host that cannot resolve. The request still
        // reaching "/auth/" shows that the first registration was kept.
        NetworkTagInitializer.initializeTag(listener, NetworkTagConfig(fake<NetworkConfig>("getBaseUrl" to "http://elsewhere.invalid/")), "AUTH")
        server.enqueue(MockResponse().setBody("""{"name":"signed in"}"""))

        // RetrofitHelper.initialize is never called here, so initializeTag alone has to make the
        // tag usable.
        val response = RetrofitHelper.createService(Api::class.java, "AUTH").menu().execute()

        assertEquals("signed in", response.body()?.name)
        assertEquals("/auth/menu", server.takeRequest().path)
    }

    /**
     * A chain whose proceed fails the TLS handshake as often as told, then answers 200.
     */
    private fun chain(failures: Int): Interceptor.Chain {
        // The proxy lambda captures this counter. Each proceed compares the value and then
        // decrements it, so failures = 1 throws on the first proceed and returns 200 on the
        // second.
        var left = failures
        val request = Request.Builder().url(server.url("/menu")).build()
        // Only request and proceed are answered. Any other Chain method returns null, and one with
        // a primitive return type would throw.
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Interceptor.Chain::class.java)) { _, method, args ->
            when (method.name) {
                "request" -> request
                "proceed" -> if (left-- > 0) throw SSLPeerUnverifiedException("pin mismatch") else
                    Response.Builder().request(args[0] as Request).protocol(Protocol.HTTP_1_1).code(200).message("OK").build()
                else -> null
            }
        } as Interceptor.Chain
    }

    @Test
    fun aPinningFailureReinitialisesTheClientsOnceAndRetriesThenGivesUp() {
        // Both intercept calls go through this one instance. The retry used up by the first call
        // is therefore not available to the second.
        val interceptor = PinningInterceptor("pinned")

        // The first failure re-initialises the tag's clients and sends the request again.
        assertEquals(200, interceptor.intercept(chain(1)).code)
        // After that a failure is not retried: a local placeholder with code 0 comes back.
        val placeholder = interceptor.intercept(chain(1))
        // Code 0 and the message "local object" are what the placeholder response is expected to
        // carry instead of an exception.
        assertEquals(0, placeholder.code)
        assertEquals("local object", placeholder.message)
    }

    /**
     * Both fields are nullable with null defaults, so a field that fails to parse can stay null
     * while the object is still built.
     */
    class Dish {
        @Expose var price: Int? = null
        @Expose var name: String? = null
    }

    @Test
    fun aValueOfTheWrongShapeIsReadAsNullAndTheRestOfTheAnswerStands() {
        // price arrives as an array where an Int is declared. The whole parse is not expected to
        // fail: name is filled and price is left null.
        val dish = BaseGsonParser.fromJson("""{"price":[120,150],"name":"paneer"}""", Dish::class.java, "dishes")

        assertEquals("paneer", dish?.name)
        assertNull(dish?.price)
    }

    /**
     * No config was ever registered for "never", and tearDown clears earlier tags, so
     * createService is expected to throw.
     */
    @Test(expected = RetrofitHelper.TagInitializeException::class)
    fun aServiceOfATagThatWasNeverInitializedIsRefused() {
        RetrofitHelper.createService(Api::class.java, "never")
    }
}
