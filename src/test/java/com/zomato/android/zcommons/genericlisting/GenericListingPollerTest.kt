/*
 * Runs GenericListingLifecyclePoller against a local MockWebServer through the real network stack.
 * The mock server is registered as the base URL of the "MxDining" network tag. Each canned
 * response asks for a poll after 1 second with max_poll_count 1. The test waits on the main looper
 * until the listener reports a result. It then checks the number of requests, the request path and
 * the status posted to the LiveData. Global holders (NetworkConfigHolder.configs and
 * TagRegistry.handlers) are filled per test and cleared in tearDown.
 */
package com.zomato.android.zcommons.genericlisting

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.zomato.android.zcommons.genericlisting.data.GenericListingResponse
import com.zomato.android.zcommons.genericlisting.utils.GenericListingLifecyclePoller
import com.zomato.android.zcommons.init.TagHandler
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.commons.common.RenewTokenListener
import com.zomato.commons.network.NetworkConfig
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.NetworkContextHolder
import com.zomato.commons.network.Resource
import com.zomato.commons.network.NetworkTagConfig
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.polling.LifecycleAwarePoller
import java.lang.reflect.Proxy
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The generic listing's poller posts the listing while the server asks it to poll, and stops after the last poll it allows. */
@RunWith(RobolectricTestRunner::class)
class GenericListingPollerTest {
    /**
     * One server per test instance; it is started inside the test and shut down in tearDown.
     */
    private val server = MockWebServer()

    /**
     * Builds an interface stub from name-to-value answers. Any method name not listed gets a
     * default by return type, so primitive-returning methods get false, 0L or 0 instead of a null
     * that could not be unboxed.
     */
    private inline fun <reified T> fake(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: when (method.returnType) {
                // Defaults exist only for boolean, long and int; any other primitive return type
                // would get null and fail.
                java.lang.Boolean.TYPE -> false
                java.lang.Long.TYPE -> 0L
                Integer.TYPE -> 0
                else -> null
            }
        } as T

    /**
     * Shuts the server and removes the global config and tag handler, so later tests start without
     * them.
     */
    @After
    fun tearDown() {
        server.shutdown()
        NetworkConfigHolder.configs.clear()
        TagRegistry.handlers.remove("listing")
    }

    @Test
    fun itPollsAgainAfterThePollingTimeAndStopsPastTheMaxCount() {
        NetworkContextHolder.context = ApplicationProvider.getApplicationContext<Context>()
        // Two identical answers are queued, one for the first request and one for the single extra
        // poll that max_poll_count 1 allows.
        repeat(2) {
            server.enqueue(MockResponse().setBody("""{"response":{"polling_data":{"polling_time":1,"max_poll_count":1}}}"""))
        }
        // The server must be started before server.url() is called below.
        server.start()
        // Only getBaseUrl has a fixed answer; every other NetworkConfig method falls back to the
        // defaults in fake.
        NetworkConfigHolder.configs["MxDining"] = NetworkTagConfig(fake<NetworkConfig>("getBaseUrl" to server.url("/").toString()))
        NetworkConfigHolder.initialize(fake<RenewTokenListener>())
        RetrofitHelper.resetClients("MxDining") // another test class may have built this tag against its own server
        // The poller is created with tag "listing", so a handler is registered under that key; its
        // callbacks do nothing.
        TagRegistry.handlers["listing"] = object : TagHandler {
            override fun showFragment(context: FragmentActivity, member: String) {}
            override fun onEnter() {}
            override fun onExit() {}
        }
        val posted = MutableLiveData<Resource<GenericListingResponse>>()
        val results = mutableListOf<GenericListingResponse?>()

        // A full URL is passed, the request body is an empty JSON object, and results are posted
        // into the LiveData made above.
        GenericListingLifecyclePoller("listing", server.url("/v1/listing").toString(), "{}".toRequestBody(), posted)
            .explicitStart(null, object : LifecycleAwarePoller.Listener<GenericListingResponse?> {
                override fun onFailure(error: Exception) {}
                override fun onResult(result: GenericListingResponse?) {
                    results.add(result)
                }
            })
        // Network calls run off the main thread, so the loop alternately drains the main looper
        // and sleeps, giving up after 10 seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The loop stops at the first result, and by then the server has already counted both
        // queued requests.
        assertEquals(1, results.size)
        assertEquals(2, server.requestCount)
        // takeRequest returns the earliest recorded request, which confirms the path of the full
        // URL given to the poller.
        assertEquals("/v1/listing", server.takeRequest().path)
        assertEquals(Resource.Status.SUCCESS, posted.value?.status)
    }
}
