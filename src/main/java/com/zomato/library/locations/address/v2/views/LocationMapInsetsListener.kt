/*
 * Pads the map toolbar's top by the system window's top inset. When that inset is zero, the
 * existing padding stays as it is. The insets are passed on unconsumed.
 */
package com.zomato.library.locations.address.v2.views

import android.view.View
import android.view.WindowInsets

class LocationMapInsetsListener(private val mapFragment: LocationMapFragment) :
    View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        if (insets.systemWindowInsetTop != 0) {
            mapFragment.binding.mapToolbar.setPadding(0, insets.systemWindowInsetTop, 0, 0)
        }
        return insets
    }
}
