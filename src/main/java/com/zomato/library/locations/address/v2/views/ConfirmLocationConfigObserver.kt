package com.zomato.library.locations.address.v2.views

import androidx.lifecycle.Observer
import com.zomato.android.locationkit.data.HeaderInfo
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import kotlin.Pair

/**
 * Same dispatch pattern. Any index above 4 is treated as snapping config.
 */
class ConfirmLocationConfigObserver(val fragment: ConfirmLocationFragment, val caseIndex: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        val fragment = fragment
        when (caseIndex) {
            0 -> {
                val config = it as LocationSearchActivityStarterConfig?
                if (config != null) {
                    fragment.hostRef?.get()?.openLocationSearch(config)
                }
            }
            1 -> {
                val headerInfo = it as HeaderInfo?
                fragment.hostRef?.get()?.getLocationSearchController()?.setHeaderInfo(headerInfo)
            }
            2 -> {
                val location = it as ZomatoLocation?
                if (location != null) {
                    fragment.viewModel.onLocationUpdated(location)
                }
            }
            3 -> {
                val pair = it as Pair<*, *>?
                fragment.viewModel.handlePair(pair!!)
            }
            4 -> {
                val title = it as String?
                fragment.noContentView?.setTitle(title)
            }
            else -> {
                val snappingConfig = it as ZomatoLocation.SnappingConfig?
                fragment.hostRef?.get()?.getLocationSearchController()?.setSnappingConfig(snappingConfig!!)
            }
        }
    }
}
