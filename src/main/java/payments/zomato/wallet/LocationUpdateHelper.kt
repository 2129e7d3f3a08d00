package payments.zomato.wallet

import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.BaseLocationManager

/** Makes a picked or saved address the app's location. */
object LocationUpdateHelper {

    /**
     * The [manager] keeps [location] as the app's location and tells the screens that observe it.
     * [flags] and [source] (where the location was picked) are what the callers pass along.
     */
    @JvmStatic
    fun updateLocation(flags: Int, location: ZomatoLocation, manager: BaseLocationManager, source: String) {
        manager.mCachedLocation = location
        manager.notifyZomatoLocationObservers()
    }
}
