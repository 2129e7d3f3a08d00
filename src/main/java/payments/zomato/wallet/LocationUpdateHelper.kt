package payments.zomato.wallet

import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.BaseLocationManager

/**
 * Makes a picked location the app's location: the location manager keeps it as its cached
 * location and point, and its location observers are told to read it again. [requestType] is the
 * caller's kind of change (4: a search flow's address result, 12: a prompt's pick) and [source]
 * the screen it came from; the manager's own update needs neither.
 */
object LocationUpdateHelper {

    @JvmStatic
    fun updateLocation(requestType: Int, location: ZomatoLocation, manager: BaseLocationManager, source: String) {
        manager.mCachedLocation = location
        location.getLatLng()?.let {
            manager.latitude = it.latitude
            manager.longitude = it.longitude
        }
        manager.notifyZomatoLocationObservers()
    }
}
