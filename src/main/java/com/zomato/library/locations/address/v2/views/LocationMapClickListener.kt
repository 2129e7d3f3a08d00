/*
 * Handles a click by asking the host's location model to post its cleanup. Both mode 0 and any
 * other mode call postCleanup, and nothing happens without a host or model.
 */
package com.zomato.library.locations.address.v2.views

import android.view.View

class LocationMapClickListener(
    private val mapFragment: LocationMapFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                mapFragment.hostRef
                    ?.get()
                    ?.getLocationModel()
                    ?.postCleanup()
            }
            else -> {
                mapFragment.hostRef
                    ?.get()
                    ?.getLocationModel()
                    ?.postCleanup()
            }
        }
    }
}
