/*
 * Follows the same pattern as AddressResultObserver, but for locations. Type 0 hands the chosen
 * ZomatoLocation back under extra_zomato_location and finishes; any other type starts the
 * confirm-location step from a ConfirmLocationFragment.InitModel.
 */
package com.zomato.library.locations.search.ui

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.library.locations.address.v2.views.ConfirmLocationFragment

class LocationActivityObserver(
    private val activity: LocationSearchActivity,
    private val type: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val location = value as ZomatoLocation?
                KeyboardHelper.hideKeyboardIfOpen(activity)
                val returnIntent = Intent()
                returnIntent.putExtra(
                    "extra_zomato_location", location
                )
                // setResult comes before finish, because a result set after finishing is not
                // delivered to the caller.
                activity.setResult(Activity.RESULT_OK, returnIntent)
                // fails if no location was delivered
                location!!
                activity.finish()
            }

            else -> {
                // A non-null value of another class makes this cast throw. A null model does
                // nothing; otherwise the initial fragments are added before showConfirmLocation
                // runs.
                val initModel: ConfirmLocationFragment.InitModel? = value as ConfirmLocationFragment.InitModel?
                if (initModel != null) {
                    activity.addInitialFragments()
                    activity.showConfirmLocation(initModel)
                }
            }
        }
    }
}
