/*
 * Reacts to a value from a view-model stream for LocationSearchActivity, with the constructor's
 * type picking the branch. Type 0 hands an address result back to the caller and closes the
 * screen; any other type turns search back on.
 */
package com.zomato.library.locations.search.ui

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.library.locations.address.v2.AddressResultModel

class AddressResultObserver(
    private val activity: LocationSearchActivity,
    private val type: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // A non-null value of any other class makes this cast throw ClassCastException.
                val addressModel = value as AddressResultModel?

                KeyboardHelper.hideKeyboardIfOpen(activity)
                val returnIntent = Intent()
                returnIntent.putExtra(
                    "extra_user_address", addressModel
                )
                // The result is set before finish so that the caller receives it under the
                // extra_user_address key.
                activity.setResult(Activity.RESULT_OK, returnIntent)
                // fails if no address model was delivered
                addressModel!!
                if (activity.model.starterConfig.source === LocationSearchSource.QUICK_GROCERY) {
                    addressModel.zomatoLocation
                }
                activity.finish()
            }
            else -> {
                // Only null or Unit pass this cast; the value itself is not used.
                val aBoolean = value as Unit?

                activity.setSearchEnabled(true)
            }
        }
    }
}
