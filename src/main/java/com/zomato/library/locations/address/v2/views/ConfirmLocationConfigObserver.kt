/*
 * Routes LiveData values for the confirm-location screen to one of three targets: the host's
 * search view model, the fragment's own view model or its no-content view. caseIndex decides how
 * the untyped value is cast and where it goes. Each instance serves one stream, so the index must
 * match the stream the observer is registered on, or the cast fails.
 */
package com.zomato.library.locations.address.v2.views

import androidx.lifecycle.Observer
import com.zomato.android.zcommons.nocontentview.NoContentMessageType
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.locationkit.data.HeaderInfo
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import kotlin.Pair

class ConfirmLocationConfigObserver(val fragment: ConfirmLocationFragment, val caseIndex: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                // A null config is dropped, so no search screen opens.
                val config = value as LocationSearchActivityStarterConfig?
                if (config != null) {
                    fragment.hostRef?.get()?.openLocationSearch(config)
                }
            }
            1 -> {
                val headerInfo = value as HeaderInfo?
                fragment.hostRef?.get()?.searchViewModel?.setHeaderInfo(headerInfo)
            }
            2 -> {
                // A null location is ignored, and the view model keeps its current location.
                val location = value as ZomatoLocation?
                if (location != null) {
                    fragment.viewModel.setCurrentLocation(location)
                }
            }
            3 -> {
                val pair = value as Pair<*, *>?
                @Suppress("UNCHECKED_CAST")
                fragment.viewModel.setLocationPair(pair as Pair<String, String?>)
            }
            4 -> {
                val title = value as String?
                // The no-content view has one text: the title goes there.
                fragment.noContentView?.setItem(NoContentViewData().apply {
                    messageType = NoContentMessageType.CUSTOM_MESSAGE
                    // A null title shows as empty body text.
                    bodyText = title.orEmpty()
                })
            }
            else -> {
                // The !! makes a null value throw before it can reach setSnappingConfig.
                val snappingConfig = value as ZomatoLocation.SnappingConfig?
                fragment.hostRef?.get()?.searchViewModel?.setSnappingConfig(snappingConfig!!)
            }
        }
    }
}
