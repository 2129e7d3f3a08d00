/*
 * Sends ApiCallActionData through NetworkActionUtils.performApiCall to a MockWebServer. It then
 * reads both the request the server received and what reached the ResponseCallback. Every call
 * first wires the global holders for the MxDining tag: the context, a communicator whose gson key
 * is that tag, a config pointing at the server, token renewal and a tag handler. It then pumps the
 * main looper until the callback fires or ten seconds pass, and teardown removes these
 * registrations.
 */
package com.zomato.android.zcommons.utils

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.zomato.android.zcommons.init.CommonsInitializer
import com.zomato.android.zcommons.init.TagHandler
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.commons.common.RenewTokenListener
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.NetworkConfig
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.NetworkContextHolder
import com.zomato.commons.network.NetworkTagConfig
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.lang.reflect.Proxy
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An action's server call goes out in the encoding its data names and tells its callback how it ended. */
@RunWith(RobolectricTestRunner::class)
class NetworkActionUtilsTest {
    private val server = MockWebServer()

    /**
     * Builds a proxy for any interface. A method listed by name returns its answer. Unlisted
     * methods return false, 0L or 0 for boolean, long and int results, and null otherwise, because
     * a proxy that returns null for a primitive result throws when the value is unboxed.
     */
    private inline fun <reified T> fake(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                java.lang.Long.TYPE -> 0L
                Integer.TYPE -> 0
                else -> null
            }
        } as T

    @After
    fun tearDown() {
        server.shutdown()
        NetworkConfigHolder.configs.clear()
        TagRegistry.handlers.remove("MxDining")
    }

    private fun call(data: ApiCallActionData): Pair<Any?, Boolean> {
        NetworkContextHolder.context = ApplicationProvider.getApplicationContext<Context>()
        FeedCommunicatorHolder.communicator = fake<CommonsInitializer>("getGsonKey" to "MxDining")
        // The base URL is the mock server's root, so a relative action url such as v1/act arrives
        // as /v1/act.
        NetworkConfigHolder.configs["MxDining"] = NetworkTagConfig(fake<NetworkConfig>("getBaseUrl" to server.url("/").toString(), "getUserAgent" to ""))
        NetworkConfigHolder.initialize(fake<RenewTokenListener>())
        // Runs after the config is registered, so the tag's clients are reset while this test's
        // server URL is in place.
        RetrofitHelper.resetClients("MxDining")
        TagRegistry.handlers["MxDining"] = object : TagHandler {
            override fun showFragment(context: FragmentActivity, member: String) {}
            override fun onEnter() {}
            override fun onExit() {}
        }
        var body: Any? = null
        var failed = false
        NetworkActionUtils.performApiCall("MxDining", data, object : ResponseCallback<Any> {
            override fun onSuccess(response: Any) { body = response }
            override fun onFailure(t: Throwable?) { failed = true }
        })
        // Idling the main looper runs callbacks posted there, and the sleep gives the network
        // thread time. On timeout both results stay unset and the asserts fail.
        val deadline = System.currentTimeMillis() + 10_000
        while (body == null && !failed && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return body to failed
    }

    @Test
    fun aJsonBodyIsPostedAndTheAnswerReachesTheCallback() {
        server.enqueue(MockResponse().setBody("""{"status":"success"}"""))
        val (body, failed) = call(ApiCallActionData(url = "v1/act", postBody = """{"res_id":"7"}"""))

        val request = server.takeRequest()
        assertEquals("/v1/act", request.path)
        assertEquals("""{"res_id":"7"}""", request.body.readUtf8())
        // The answer's JSON arrives as a map and is read here by its status key.
        assertEquals("success", (body as Map<*, *>)["status"])
        assertEquals(false, failed)
    }

    @Test
    fun aFailedStatusIsReportedAsAFailure() {
        server.enqueue(MockResponse().setBody("""{"status":"failed"}"""))
        // With form encoding, the post params are sent as a single postback_params field whose =
        // is escaped to %3D.
        val (body, failed) = call(ApiCallActionData(url = "v1/act", postParams = "p=1", requestEncodingType = "application/x-www-form-urlencoded"))

        assertEquals("postback_params=p%3D1", server.takeRequest().body.readUtf8())
        assertNull(body)
        // A status of failed goes to onFailure, so onSuccess never sets the body.
        assertEquals(true, failed)
    }
}
