/*
 * Checks that giving a picked address to the location update helper makes it the location the
 * location service reports. The picked address's request parameters must keep its own latitude
 * under "lat" and the stored device latitude under "device_lat". The device coordinates are
 * written to preferences first, and the installed location service uses a manager that does
 * nothing. Location data can therefore come only from those preferences and the picked address.
 */
package com.zomato.library.locations

import android.app.Application
import android.content.Context
import android.location.Location
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.BaseLocationManager
import com.zomato.android.locationkit.fetcher.LocationProvider
import com.zomato.android.locationkit.fetcher.communicators.LocationStateListener
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.commons.helpers.BasePreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payments.zomato.wallet.LocationUpdateHelper

@RunWith(RobolectricTestRunner::class)
class PickedLocationTest {

    @Test
    fun aPickedAddressBecomesTheAppsLocationWhileTheDeviceCoordinatesStayTheLastFix() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The preferences must be set before putString, which writes into them.
        BasePreferencesManager.preferences = app.getSharedPreferences("application_settings", Context.MODE_PRIVATE)
        // The last device fix, stored as strings; the latitude is expected back as the number 28.6
        // under "device_lat".
        BasePreferencesManager.putString("lat1", "28.6")
        BasePreferencesManager.putString("lon1", "77.2")
        // Both overrides do nothing, so no fix is ever requested or resolved during the test.
        val manager = object : BaseLocationManager() {
            override fun onLocationResolved(location: Location, listener: LocationStateListener) {}
            override fun startLocationRequest(activity: FragmentActivity, forceRequest: Boolean) {}
        }
        LocationService.instance = LocationService(object : LocationProvider {
            override val diningApp: Application = app
            override val locationManager: BaseLocationManager = manager
        })
        // The picked address's lat and lon differ from the stored fix, so the two keys read below
        // can only match if each took its own source.
        val picked = ZomatoLocation().apply { addressId = 42; lat = 12.97; lon = 77.59 }

        // Passes 4, the picked address, the same manager the service holds, and an empty string.
        LocationUpdateHelper.updateLocation(4, picked, manager, "")

        assertSame(picked, LocationService.location)
        val params = picked.locationParamsRaw
        assertEquals(12.97, params["lat"])
        assertEquals(28.6, params["device_lat"])
    }
}
