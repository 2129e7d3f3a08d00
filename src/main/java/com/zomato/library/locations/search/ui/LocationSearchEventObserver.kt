/*
 * Routes the values of four LiveData streams to a LocationSearchFragment, using one Observer class
 * whose constructor branch number picks the handling. Branch 0 hides the keyboard and asks for
 * location permission. Branch 1 shows a short toast. Branch 2 stops the fragment observing
 * LocationService and hands a confirm-location model to the host. Any other branch passes pin info
 * to the host's presenter delegate. Each branch casts the value to its own type, so a branch
 * attached to a stream of another type throws ClassCastException, and a missing host or delegate
 * silently drops the value.
 */
package com.zomato.library.locations.search.ui

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zomato.android.locationkit.data.PinLocationInfo
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.library.locations.address.v2.views.ConfirmLocationFragment

internal class LocationSearchEventObserver(
    private val fragment: LocationSearchFragment,
    private val branch: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                // Any event other than DetectCurrentLocation, including null, is ignored.
                val event = value as LocationSearchViewModel.LocationEvent?
                if (event is LocationSearchViewModel.LocationEvent.DetectCurrentLocation) {
                    KeyboardHelper.hideKeyboardIfOpen(fragment.getActivity())
                    // The keyboard is hidden first so it is not left over the permission prompt;
                    // isTappedByUser is passed on unchanged.
                    fragment.requestLocationPermission(event.isTappedByUser)
                }
            }
            1 -> {
                val popup = value as String?
                if (popup != null && fragment.isAdded()) {
                    KeyboardHelper.hideKeyboardIfOpen(fragment.getActivity())
                    val context = fragment.getContext()
                    if (context != null) {
                        Toast.makeText(context, popup, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            2 -> {
                val model = value as ConfirmLocationFragment.InitModel?
                if (fragment.isAdded() && model != null) {
                    // The fragment stops observing location updates before the host switches to
                    // the confirm screen.
                    LocationService.instance.removeObserver(fragment)
                    // hostRef itself may be null, and get() may also return null; in either case
                    // nothing is shown.
                    val host = if (fragment.hostRef != null) fragment.hostRef!!.get() as LocationSearchFragment.LocationSearchHost? else null
                    if (host != null) {
                        host.showConfirmLocation(model)
                    }
                }
            }
            else -> {
                // Unlike branches 1 and 2, this branch does not check isAdded, and a null info is
                // still passed to the delegate.
                val info = value as PinLocationInfo?
                val host = if (fragment.hostRef != null) fragment.hostRef!!.get() as LocationSearchFragment.LocationSearchHost? else null
                if (host != null) {
                    val presenterDelegate = host.getPresenterDelegate()
                    if (presenterDelegate != null) {
                        presenterDelegate.setPinLocationInfo(info)
                    }
                }
            }
        }
    }
}
