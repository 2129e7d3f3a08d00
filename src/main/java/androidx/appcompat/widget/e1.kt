package androidx.appcompat.widget

import com.zomato.library.locations.address.v2.views.LocationMapFragment
import com.zomato.library.locations.search.ui.LocationSearchActivity

/**
 * The shrinker's merge of several runnables: [kind] picks the caller's case, [target] is what it
 * acts on. 25: the location search's map fetches the device's location and goes there (run once
 * the location permission is held, LocationSearchActivity.checkPermissionAndRun).
 */
class e1(
    val target: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            25 -> {
                val activity = target as LocationSearchActivity
                (activity.supportFragmentManager.findFragmentByTag("LocationMapFragment") as? LocationMapFragment)
                    ?.requestCurrentLocation()
            }
        }
    }
}
