package payments.zomato.wallet

import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.BaseLocationManager
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.BaseGsonParser

/** Makes a picked or saved address the app's location. */
object LocationUpdateHelper {

    /**
     * The [manager] keeps [location] as the app's location, also where the next start's set-up reads
     * it (cached_zomato_location_v2, read back as a TrimmedLocation), and tells the screens that observe it.
     * [flags] and [source] (where the location was picked) are what the callers pass along.
     */
    @JvmStatic
    fun updateLocation(flags: Int, location: ZomatoLocation, manager: BaseLocationManager, source: String) {
        manager.mCachedLocation = location
        BasePreferencesManager.putString("cached_zomato_location_v2", BaseGsonParser.getGson("MxDining").toJson(location))
        manager.notifyZomatoLocationObservers()
    }
}
