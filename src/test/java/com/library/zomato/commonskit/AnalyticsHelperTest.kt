/*
 * Checks that AnalyticsHelper.trackEvent hands an event to the communicator set on
 * MeasurementEventKeyProvider. The logged properties are expected to carry the event's location,
 * city and own properties, along with the app version and the os. The fake communicator copies
 * each properties map it is given, so later changes to that map do not alter what was recorded.
 */
package com.library.zomato.commonskit

import com.library.zomato.commonskit.commons.AnalyticsHelper
import com.library.zomato.commonskit.commons.CleverTapEvent
import com.library.zomato.commonskit.initializers.Communicator
import com.zomato.android.zcommons.periodictasks.TaskFilter
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsHelperTest {

    @Test
    fun anEventGoesToTheSinkWithItsLocationAndTheDevicesProperties() {
        val logged = ArrayList<Pair<String?, Map<String, Any>?>>()
        MeasurementEventKeyProvider.communicator = object : Communicator {
            override fun ensureInitialized() {}
            override fun onLogin() {}
            override fun onLogout() {}
            override fun logEvent(eventName: String?, properties: HashMap<String, Any>?) {
                // Copying keeps the recorded properties as they were at the moment of logging.
                logged.add(eventName to properties?.let { HashMap(it) })
            }
            override fun getPendingEvents(): ArrayList<out TaskFilter> = ArrayList()
            override fun flushEvents() {}
            override fun clearSession() {}
            override fun stopServices() {}
            override fun startServices() {}
        }
        // AppVersion in the logged properties is expected to come from this field.
        AnalyticsHelper.appVersion = "2.1"
        // 12.5 is expected under Current_Latitude and 4 under City_ID; the second coordinate is
        // not checked.
        val event = CleverTapEvent("Location_Button_Tapped", 12.5, 77.25, 4)
        // A null value for "Source" is expected to be logged as an empty string.
        event.addProperty(null, "Source")

        AnalyticsHelper.trackEvent(event)

        // single() fails unless trackEvent logged exactly one event.
        val (name, properties) = logged.single()
        assertEquals("Location_Button_Tapped", name)
        assertEquals(12.5, properties!!["Current_Latitude"])
        assertEquals(4, properties["City_ID"])
        assertEquals("", properties["Source"])
        assertEquals("2.1", properties["AppVersion"])
        assertEquals("Android", properties["os"])
    }
}
