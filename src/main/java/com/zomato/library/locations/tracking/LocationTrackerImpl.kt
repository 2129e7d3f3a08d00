/*
 * Sends one Jumbo event about the user's wifi status, filled with coordinates read again and again
 * from LocationService's current location. If building or sending throws, the exception is caught
 * and a separate event carrying only the message is sent in its place.
 */
package com.zomato.library.locations.tracking

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.android.locationkit.utils.LocationService

class LocationTrackerImpl {
    companion object {

        fun trackWifiStatus(action: String, wifiStatus: String? = null, type: String? = null, status: String? = null) {
            try {
                val jumboEventBuilder = JumboTables.Builder()
                jumboEventBuilder.category = "user_wifi_status"
                jumboEventBuilder.action = action
                // Null arguments become the text null; for example, wifiStatus "on" with no type
                // or status gives "on,null,null".
                jumboEventBuilder.label = "$wifiStatus,$type,$status"
                val latitude = LocationService.instance.getCurrentLocation()?.locationLatitude?.toString()
                val longitude = LocationService.instance.getCurrentLocation()?.locationLongitude?.toString()
                // Each value is a comma-joined latitude and longitude; with no current location
                // this gives "null,null" rather than an empty field.
                jumboEventBuilder.firstValue = "${latitude},${longitude}"

                val userDefinedLatitude = LocationService.instance.getCurrentLocation()?.userDefinedLatitude?.toString()
                val userDefinedLongitude = LocationService.instance.getCurrentLocation()?.userDefinedLongitude?.toString()
                jumboEventBuilder.secondValue = userDefinedLatitude + "," + userDefinedLongitude

                val entityLat = LocationService.instance.getCurrentLocation()?.entityLatitude?.toString()
                val entityLeng = LocationService.instance.getCurrentLocation()?.entityLongitude?.toString()
                jumboEventBuilder.thirdValue = entityLat + "," + entityLeng

                // Slot 7 gets the address id; a null id is written as "null".
                jumboEventBuilder.setValue(7, LocationService.instance.getCurrentLocation()?.addressId.toString())
                Jumbo.sendEvent(jumboEventBuilder.build())
            } catch (e: Exception) {
                val jumboEventBuilder = JumboTables.Builder()
                jumboEventBuilder.category = "user_wifi_status"
                jumboEventBuilder.action = "exception"
                jumboEventBuilder.label = e.message
                Jumbo.sendEvent(jumboEventBuilder.build())
            }
        }
    }
}
