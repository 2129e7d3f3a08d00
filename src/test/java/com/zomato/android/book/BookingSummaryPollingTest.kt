/*
 * Runs the booking summary and rate booking repositories against a mock server through the app's
 * own network stack. serve installs preferences, a communicator that does nothing, a dispatcher
 * that answers by path, and a network config for the "MxDining" tag whose base URL is the server.
 * tearDown shuts the server and clears the configs. The summary test records listener and UI
 * callbacks into events. It then runs the main looper until the status poll has been reported and
 * the polling timer is gone. fake builds interface implementations with java.lang.reflect.Proxy.
 */
package com.zomato.android.book

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.library.zomato.commonskit.initializers.Communicator
import com.google.gson.Gson
import com.zomato.android.book.models.UnratedBookingDetails
import com.zomato.android.book.nitro.ratebooking.RateBookingRepository
import com.zomato.android.book.nitro.summary.repository.BookingSummaryRepository
import com.zomato.android.zcommons.periodictasks.TaskFilter
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.commons.common.RenewTokenListener
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.NetworkConfig
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.NetworkContextHolder
import com.zomato.commons.network.NetworkTagConfig
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.mvvm.repository.Repository
import java.lang.reflect.Proxy
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BookingSummaryPollingTest {
    private val server = MockWebServer()
    // The poll's answer is added on the network thread while the test reads the list.
    private val events = java.util.concurrent.CopyOnWriteArrayList<String>()

    /** An implementation answering each call with its type's default, or the given answer. */
    private inline fun <reified T> fake(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: when (method.returnType) {
                // Primitive return types need non-null defaults: a proxy that returns null for a
                // primitive return type throws when the value is unboxed. Answers are matched by
                // method name only, whatever the arguments.
                java.lang.Boolean.TYPE -> false
                java.lang.Long.TYPE -> 0L
                Integer.TYPE -> 0
                else -> null
            }
        } as T

    @After
    fun tearDown() {
        server.shutdown()
        // Clears the tag's config, so it does not reach a test class that runs later.
        NetworkConfigHolder.configs.clear()
    }

    /** Sets the app's network up against [server], which answers each path through [answer]. */
    private fun serve(answer: (String) -> MockResponse) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        NetworkContextHolder.context = context
        BasePreferencesManager.preferences = context.getSharedPreferences("application_settings", Context.MODE_PRIVATE)
        MeasurementEventKeyProvider.communicator = object : Communicator {
            override fun ensureInitialized() {}
            override fun onLogin() {}
            override fun onLogout() {}
            override fun logEvent(eventName: String?, properties: HashMap<String, Any>?) {}
            override fun getPendingEvents(): ArrayList<out TaskFilter> = ArrayList()
            override fun flushEvents() {}
            override fun clearSession() {}
            override fun stopServices() {}
            override fun startServices() {}
        }
        server.dispatcher = object : Dispatcher() {
            // Query strings are cut off, so answer matches on the path alone.
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request.path!!.substringBefore('?'))
        }
        server.start()
        // Only getBaseUrl is answered; every other NetworkConfig method returns false, 0 or null.
        NetworkConfigHolder.configs["MxDining"] = NetworkTagConfig(fake<NetworkConfig>("getBaseUrl" to server.url("/").toString()))
        NetworkConfigHolder.initialize(fake<RenewTokenListener>())
        RetrofitHelper.resetClients("MxDining") // another test class may have built this tag against its own server
    }

    @Test
    fun theSummaryLoadsTheBookingAndPollsItsStatusUntilTheServerStops() {
        serve { path ->
            when (path) {
                "/medio/42/info" -> MockResponse().setBody(
                    """{"booking_details":{"order_id":"42","booking_source":"MEDIO","status":"Requested",""" +
                        """"continue_polling":1,"polling_frequency":0,"party_size":4,"restaurant":{"id":101,"name":"The Corner Table"}}}""",
                )
                "/medio/status" -> MockResponse().setBody(
                    """{"status":"success","bookings":[{"order_id":"42","status":"Confirmed","continue_polling":0,"is_cancellable":1}]}""",
                )
                else -> MockResponse().setResponseCode(404)
            }
        }

        // lateinit lets the callbacks read repository even though they are created inside the
        // expression that assigns it.
        lateinit var repository: BookingSummaryRepository
        repository = BookingSummaryRepository(Bundle(), object : Repository.Listener {
            override fun onLoading() {}
            override fun onDataLoaded() { events += "loaded" }
            override fun onError(msg: String?) {}
            override fun onDataUpdated() { events += "status: " + repository.bookingDetails.status }
        })
        repository.uiCallback = object : Repository.UiCallback {
            override fun showLoading() { events += "loading" }
            override fun showError(message: String?) { events += "error" }
            override fun showContent() { events += "booking: " + repository.bookingDetails.status }
        }
        repository.orderId = "42"
        repository.bookingSource = "MEDIO"

        repository.fetchBookingDetails()
        // A 10-second deadline makes a poll that never arrives fail the assertions instead of
        // hanging the test.
        val deadline = System.currentTimeMillis() + 10_000
        // The poll's answer may come on the network thread: wait until it has also stopped the timer.
        while ((events.none { it.startsWith("status") } || repository.pollingTimer != null) &&
            System.currentTimeMillis() < deadline
        ) {
            // Runs the tasks queued on the main looper, where callbacks posted from the network
            // thread are delivered. The sleep gives the network thread time to move on.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // Trace: loading is shown first, the info reply loads the booking with status Requested,
        // and then the poll reports Confirmed exactly once.
        assertEquals(listOf("loading", "loaded", "booking: Requested", "status: Confirmed"), events)
        // The status poll changes only the status fields; the loaded booking keeps the rest.
        assertEquals(4, repository.bookingDetails.partySize)
        assertEquals(1, repository.bookingDetails.cancellable)
        assertEquals("The Corner Table", repository.restaurant.name)
        // The server stopped the polling: no timer is left running.
        assertEquals(null, repository.pollingTimer)
        // The first request is the info GET. The second is the status poll, which carries the
        // order id as the form body order_ids=42.
        assertEquals("GET", server.takeRequest().method)
        val poll = server.takeRequest()
        assertEquals("order_ids=42", poll.body.readUtf8())
    }

    @Test
    fun aRatingOfAVisitedBookingIsNoNoShow() {
        serve { MockResponse().setBody("""{"status":"success"}""") }
        val repository = RateBookingRepository(Bundle(), null)
        repository.bookingDetails = Gson().fromJson("""{"order_id":"o-9","restaurant":{"id":7,"medio_support":true}}""", UnratedBookingDetails::class.java)
        repository.restaurant = repository.bookingDetails.restaurant

        // The false third argument appears in the form body as is_no_show=0, next to rating=4.
        repository.submitRating(4, "", false)

        val rating = server.takeRequest()
        // The order_id "o-9" from the booking is placed in the request path.
        assertEquals("/medio/o-9/rate", rating.path!!.substringBefore('?'))
        assertEquals(true, rating.body.readUtf8().contains("is_no_show=0&rating=4"))
    }
}
