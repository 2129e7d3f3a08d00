package payments.zomato.wallet

import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.BaseLocationManager

/** Switches the app to a location picked in the location search: [LocationUpdateHelper]'s job. */
object LocationSwitchHelper {

    @JvmStatic
    fun setLocation(flags: Int, location: ZomatoLocation, manager: BaseLocationManager, source: String) =
        LocationUpdateHelper.updateLocation(flags, location, manager, source)
}
