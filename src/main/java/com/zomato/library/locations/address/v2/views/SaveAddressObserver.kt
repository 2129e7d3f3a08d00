/*
 * Routes one of two observed values from the save-address screen into the fragment. Type 0 puts
 * the location name on the toolbar and the title, and any other type opens location search with
 * the given config.
 */
package com.zomato.library.locations.address.v2.views

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig

// `type` selects which of the fragment's observed values this instance handles.
class SaveAddressObserver(private val fragment: SaveAddressFragment, private val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val locationName = value as String?
                if (!TextUtils.isEmpty(locationName)) {
                    fragment.binding.maplessToolbarText.text = locationName
                    fragment.title.text = locationName
                    // Once a name is shown the separator is hidden, and nothing here shows it
                    // again.
                    fragment.locationHeaderSeperator.visibility = View.GONE
                }
            }
            else -> {
                val config = value as LocationSearchActivityStarterConfig?
                if (config != null) {
                    fragment.communicator.openLocationSearch(config)
                }
            }
        }
    }
}
