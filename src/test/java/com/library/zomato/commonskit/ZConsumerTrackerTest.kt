/*
 * Checks that deleting a saved location through the consumer tracker sends one event to a local
 * mock server. The event carries the stored coordinates and the location's ids in numbered payload
 * fields. start points the event library at the mock server, clears the held API so it is built
 * again, installs a fixed device info, and sets up preferences and a location service whose
 * manager does nothing. stop shuts the server, deletes every row of the event cache table and
 * clears the shared singletons, so each test starts with an empty cache.
 */
package com.library.zomato.commonskit

import android.app.Application
import android.content.Context
import android.location.Location
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.library.zomato.commonskit.commons.ZConsumerTracker
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.JumboDeviceInfo
import com.library.zomato.jumbo2.JumboEventManager
import com.library.zomato.jumbo2.network.JumboApiHolder
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.BaseLocationManager
import com.zomato.android.locationkit.fetcher.LocationProvider
import com.zomato.android.locationkit.fetcher.communicators.LocationStateListener
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.commons.helpers.BasePreferencesManager
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZConsumerTrackerTest {

    private val server = MockWebServer()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Device info with fixed values, whose lifecycle callbacks do nothing. Its uuid is non-empty;
     * noSyncWithoutDeviceId in JumboTest shows that an empty device id keeps events from being
     * synced.
     */
    private class Device(private val context: Context) : JumboDeviceInfo {
        override val uuid = "device-1"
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
        // Cleared after baseUrl changes, so an API object held from an earlier test does not keep
        // pointing at that test's server.
        JumboApiHolder.instance = null
        Jumbo.deviceInfo = Device(app)
        BasePreferencesManager.preferences = app.getSharedPreferences("application_settings", Context.MODE_PRIVATE)
        // The location manager ignores resolved locations and location requests; the tracker only
        // needs a service instance tied to the application.
        LocationService.instance = LocationService(object : LocationProvider {
            override val diningApp: Application = app
            override val locationManager: BaseLocationManager = object : BaseLocationManager() {
                override fun onLocationResolved(location: Location, listener: LocationStateListener) {}
                override fun startLocationRequest(activity: FragmentActivity, forceRequest: Boolean) {}
            }
        })
    }

    @After
    fun stop() {
        server.shutdown()
        // Removes any event left unsent, so it cannot ride along with the next test's batch, which
        // is how cached events behave in JumboTest.
        JumboEventManager.getInstance().getCacheManager()?.writableDatabase?.delete("cache", null, null)
        Jumbo.deviceInfo = null
        BasePreferencesManager.preferences = null
    }

    @Test
    fun deletingAnUnsavedAddressSendsItsAddressIdWithTheStoredCoordinates() {
        // One empty JSON reply, for the single event request this test makes.
        server.enqueue(MockResponse().setBody("{}"))
        // Stored as strings under these two keys, the coordinates come back joined by a comma as
        // "28.6,77.2" in var3.
        BasePreferencesManager.putString("lat1", "28.6")
        BasePreferencesManager.putString("lon1", "77.2")
        // Traced through the assertions below: addressId 42 is sent as the string "42" in var9,
        // entityId 7 as "7" in var10 and entityType in var11. The two string arguments of the call
        // land in var4 and var12.
        val location = ZomatoLocation().apply {
            locationId = 0
            addressId = 42
            entityId = 7
            entityType = "subzone"
        }

        ZConsumerTracker.trackSavedLocationDelete(location, "address_book", "menu")
        // Waits for an empty task on Jumbo.executor, so the event handed to that executor first
        // has been processed, provided the executor runs tasks in submission order.
        Jumbo.executor.submit {}.get()

        // The body is a JSON object whose app_payload array holds one entry per event; the event's
        // fields sit under that entry's payload.
        val payload = JSONObject(server.takeRequest().body.readUtf8()).getJSONArray("app_payload")
            .getJSONObject(0).getJSONObject("payload")
        assertEquals("SavedAddressDeleteTapped", payload.getString("ename"))
        assertEquals("28.6,77.2", payload.getString("var3"))
        assertEquals("address_book", payload.getString("var4"))
        assertEquals("42", payload.getString("var9"))
        assertEquals("7", payload.getString("var10"))
        assertEquals("subzone", payload.getString("var11"))
        assertEquals("menu", payload.getString("var12"))
        // Without a place the serviceability slot is null and left out.
        assertFalse(payload.has("var8"))
    }
}
