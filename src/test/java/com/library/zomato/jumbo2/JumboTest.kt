/*
 * Exercises the event library end to end against a mock server. The tests cover sending built
 * events, keeping refused events cached, skipping sync without a device id, moving events an older
 * tracker queued in preferences into the cache, and the older video and notification event shapes.
 * start and stop reset the base URL, the held API, the device info and the cache table around each
 * test. send builds an event with var1 and var8 set, hands it to Jumbo and waits on its executor.
 * cached counts the rows still in the cache.
 */
package com.library.zomato.jumbo2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.library.zomato.jumbo2.network.JumboApiHolder
import com.library.zomato.jumbo2.tables.JumboTables
import com.library.zomato.jumbo2.tables.NotificationTracking
import com.zomato.ui.android.zvideo.ZVideoTracker
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JumboTest {

    private val server = MockWebServer()

    /**
     * The uuid is a constructor parameter so that noSyncWithoutDeviceId can install a device with
     * an empty id.
     */
    private class Device(private val context: Context, override val uuid: String) : JumboDeviceInfo {
        override val versionCode = "119"
        override val userId = "42"
        override val networkState = "wifi"
        override val headers: HashMap<String, String>? = null
        override fun onLogin() {}
        override fun onResume() {}
        override fun onLogout() {}
        override fun onPause() {}
        override fun flushEvents() {}
        override fun stop() {}
        override fun start() {}
        override fun close() {}
        override fun clearSession() {}
        override fun ensureInitialized() {}
        override fun refresh() {}
        override fun notifyReady() {}
        override fun reset() {}
        override fun currentContext(): Context = context
    }

    @Before
    fun start() {
        server.start()
        Jumbo.baseUrl = server.url("/").toString()
        JumboApiHolder.instance = null
        Jumbo.deviceInfo = Device(ApplicationProvider.getApplicationContext(), "device-1")
    }

    @After
    fun stop() {
        server.shutdown()
        JumboEventManager.getInstance().getCacheManager()?.writableDatabase?.delete("cache", null, null)
        Jumbo.deviceInfo = null
    }

    private fun send(name: String) {
        val builder = JumboTables.JumboEventBuilder()
        builder.eventName = name
        builder.firstValue = "1"
        // Index 8 comes out as var8, in the same numbering in which firstValue comes out as var1.
        builder.setValue(8, "eight")
        Jumbo.sendEvent(builder.build())
        // Waits for an empty task queued behind the send, so the event has reached the server or
        // the cache before the test asserts.
        Jumbo.executor.submit {}.get()
    }

    /**
     * The !! holds because every caller runs after send, by which point the library has been used.
     */
    private fun cached() = JumboEventManager.getInstance().getCacheManager()!!.count()

    @Test
    fun builtEventIsSentToTheServerWithDeviceIdAndLeavesTheCache() {
        server.enqueue(MockResponse().setBody("{}"))

        send("SearchLocationTapped")

        val request = server.takeRequest()
        assertEquals("/jumbo/events", request.path)
        val event = JSONObject(request.body.readUtf8()).getJSONArray("app_payload").getJSONObject(0)
        assertEquals("jevent", event.getString("table"))
        assertEquals("device-1", event.getJSONObject("header").getString("device_id"))
        val payload = event.getJSONObject("payload")
        assertEquals("SearchLocationTapped", payload.getString("ename"))
        assertEquals("1", payload.getString("var1"))
        assertEquals("eight", payload.getString("var8"))
        // A successful reply removes the sent event from the cache, leaving 0 rows.
        assertEquals(0, cached())
    }

    @Test
    fun eventsRefusedByTheServerStayCachedAndGoWithTheNextSync() {
        // A 500 reply refuses the first event, so it stays in the cache and is counted as 1.
        server.enqueue(MockResponse().setResponseCode(500))
        send("first")
        assertEquals(1, cached())

        server.enqueue(MockResponse().setBody("{}"))
        send("second")

        // The first recorded request is the refused one. The second carries both events, oldest
        // first, and its success empties the cache.
        server.takeRequest()
        val batch = JSONObject(server.takeRequest().body.readUtf8()).getJSONArray("app_payload")
        assertEquals(2, batch.length())
        assertEquals("first", batch.getJSONObject(0).getJSONObject("payload").getString("ename"))
        assertEquals(0, cached())
    }

    @Test
    fun noSyncWithoutDeviceId() {
        // Replaces the device set in start with one whose id is the empty string.
        Jumbo.deviceInfo = Device(ApplicationProvider.getApplicationContext(), "")
        send("first")

        assertEquals(1, cached())
        assertFalse(JCacheSyncManager.getInstance().syncCache())
        assertEquals(0, server.requestCount)
    }

    @Test
    fun eventsQueuedByTheOlderTrackerMoveIntoTheCacheAndAreSent() {
        server.enqueue(MockResponse().setBody("{}"))
        val prefs = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("application_settings", Context.MODE_PRIVATE)
        // An entry in the same shape as the events the library sends, with header, table and
        // payload.
        val old = JSONObject().put("header", JSONObject()).put("table", "jevent")
            .put("payload", JSONObject().put("ename", "queuedBefore"))
        // commit writes synchronously, so both keys are already stored when the migration task
        // reads them. The second key holds text that does not parse as a queue.
        prefs.edit().putString("payload_queue_key", JSONArray().put(old).toString())
            .putString("batching_helper_key", "not a queue").commit()

        // Blocks until the migration task has finished, including the send of the migrated event.
        QueuedEventsMigrationTask(prefs).execute().get()

        val batch = JSONObject(server.takeRequest().body.readUtf8()).getJSONArray("app_payload")
        assertEquals(1, batch.length())
        assertEquals("queuedBefore", batch.getJSONObject(0).getJSONObject("payload").getString("ename"))
        // The unreadable queue is dropped with its key.
        assertNull(prefs.getString("payload_queue_key", null))
        assertNull(prefs.getString("batching_helper_key", null))
        assertEquals(0, cached())
    }

    @Test
    fun videoEventOfTheOlderTrackerCarriesItsNamedFields() {
        server.enqueue(MockResponse().setBody("{}"))

        // Traced through the assertion below, source 3 maps to the name "restaurant". The value
        // argument is not passed, and it comes out as an empty string.
        ZVideoTracker.sendTrackingEvent("video_played", category = "video", action = "play",
            label = ZVideoTracker.toSourceName(3), details = null)
        Jumbo.executor.submit {}.get()

        val payload = JSONObject(server.takeRequest().body.readUtf8()).getJSONArray("app_payload")
            .getJSONObject(0).getJSONObject("payload")
        assertEquals("video_played", payload.getString("ename"))
        assertEquals("video", payload.getString("category"))
        assertEquals("play", payload.getString("action"))
        assertEquals("restaurant", payload.getString("label"))
        assertEquals("", payload.getString("value"))
        // A null detail is left out.
        assertFalse(payload.has("details"))
    }

    @Test
    fun notificationEventGoesToItsTableWithItsSetFields() {
        server.enqueue(MockResponse().setBody("{}"))

        // Only the title is set; the assertions below show that unset fields such as body are left
        // out of the payload.
        NotificationTracking.Builder(eventName = NotificationTracking.EventName.EVENT_NAME_PERMISSION_DENIED,
            title = "Offers").build().dispatch()
        Jumbo.executor.submit {}.get()

        val event = JSONObject(server.takeRequest().body.readUtf8()).getJSONArray("app_payload").getJSONObject(0)
        // Notification events go into their own table rather than jevent.
        assertEquals("app_notification_events", event.getString("table"))
        val payload = event.getJSONObject("payload")
        assertEquals("EVENT_NAME_PERMISSION_DENIED", payload.getString("ename"))
        assertEquals("Offers", payload.getString("title"))
        assertFalse(payload.has("body"))
    }
}
