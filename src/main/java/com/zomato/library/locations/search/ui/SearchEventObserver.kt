/*
 * Observer whose constructor type decides both what target must be and what the value does. Type 0
 * opens the address form from a LocationSearchActivity, and type 1 shows the location-selection
 * fragment in that activity from a starter config. Any other type passes the value to a (Any?) ->
 * Unit lambda. Casting target throws ClassCastException when it does not match the type.
 */
package com.zomato.library.locations.search.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.library.locations.address.activity.AddressFormActivity
import com.zomato.library.locations.address.init.AddressFormInitModel
import com.zomato.library.locations.address.init.toAddressFormSource
import com.zomato.ui.android.utils.ActivityUtils

class SearchEventObserver(
    private val target: Any,
    private val type: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val activity: LocationSearchActivity = target as LocationSearchActivity

                // Request code passed to AddressFormActivity.start so the activity's result
                // callback can tell this form's result apart; this branch ignores the observed
                // value.
                val requestCode = 12312
                // A finishing or destroyed activity must not start another one, so the form is
                // skipped then; the non-short-circuit or reads both flags.
                val currentActivity = if (activity.isFinishing or activity.isDestroyed) {
                    null
                } else {
                    activity
                }
                currentActivity?.let { act ->
                    AddressFormActivity.start(
                        act,
                        AddressFormInitModel(
                            source = toAddressFormSource(activity.model.starterConfig.source)
                        ),
                        requestCode
                    )

                }
            }
            1 -> {
                val searchActivity = target as LocationSearchActivity
                // Only null or a starter config pass this cast; null leaves the container
                // untouched.
                val starterConfig = value as LocationSearchActivityStarterConfig?
                if (starterConfig != null) {
                    searchActivity.binding.selectLocationContainer.visibility = View.VISIBLE

                    // Both the map size and the status bar theme follow the same
                    // isLocationFullScreen flag.
                    searchActivity.applyMapSize(searchActivity.binding.selectLocationContainer, starterConfig.isLocationFullScreen)
                    searchActivity.setStatusBarTheme(starterConfig.isLocationFullScreen)
                    val bundle: Bundle = com.google.android.play.core.appupdate.SharedKitHelper.locationSearchArguments(starterConfig)
                    val fragment: Fragment = LocationSearchFragment()
                    // Arguments are attached before the fragment is handed to showFragment, which
                    // places it in the container under the tag SelectLocationFragment.
                    fragment.arguments = bundle
                    ActivityUtils.showFragment(
                        fragment,
                        searchActivity.binding.selectLocationContainer.id,
                        searchActivity.getSupportFragmentManager(),
                        "SelectLocationFragment"
                    )
                }
            }
            else -> {
                // At runtime only the one-argument function shape is checked; the parameter and
                // return types are not.
                val lambda = target as (Any?) -> Unit
                lambda.invoke(value)
            }
        }
    }
}
