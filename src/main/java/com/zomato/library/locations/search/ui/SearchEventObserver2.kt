/*
 * Routes one-off screen events, with the branch chosen at construction. Branch 0 dismisses the
 * screen. Branch 1 handles the current-location result by showing confirm-location or closing.
 * Branch 2 forwards message data. Any other branch maps a view-model UI event to a navigation.
 * Each step reaches the host through hostRef or presenterRef lookups and is skipped when a lookup
 * yields null. The branches that start activities first check that the fragment is added and that
 * its activity is neither finishing nor destroyed.
 */
package com.zomato.library.locations.search.ui

import android.content.Intent
import androidx.lifecycle.Observer
import com.library.zomato.commonskit.commons.ZConsumerTracker
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.library.locations.address.activity.AddressFormActivity
import com.zomato.library.locations.address.init.AddressFormInitModel
import com.zomato.library.locations.address.init.toAddressFormSource
import com.zomato.library.locations.address.v2.views.ConfirmLocationFragment
import com.zomato.library.locations.newuser.ui.activities.NewUserLocationActivity
import com.zomato.library.locations.tracking.LocationTrackerImpl
import com.zomato.ui.android.utils.ViewUtils

class SearchEventObserver2(
    val fragment: LocationSearchFragment,
    val branch: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                // The value is never read, so any emission dismisses.
                fragment.hostRef?.get()?.getPresenterDelegate()?.postDismiss()
            }
            1 -> {
                val it = value as Pair<ConfirmLocationFragment.InitModel?, *>?
                LocationTrackerImpl.trackWifiStatus("location_search_show_current_location")
                if (it == null) return
                if (!fragment.isAdded) return
                // A non-null init model opens the confirm-location screen; without one the flow
                // just closes.
                if (it.first != null) {
                    fragment.hostRef?.get()?.showConfirmLocation(it.first!!)
                } else {
                    fragment.hostRef?.get()?.getPresenterDelegate()?.postClose()
                }
                // This runs after either path: 200 ms later, on the root view, the current-location
                // row's loader goes away.
                fragment.binding.root.postDelayed({ fragment.presenterRef?.get()?.setLoadingVisible(false) }, 200L)
            }
            2 -> {
                val data = value as MessageData?
                fragment.hostRef?.get()?.getPresenterDelegate()?.setMessageData(data)
            }
            else -> {
                val uiEvent = value as LocationSearchViewModel.UiEvent?
                if (uiEvent == null) return
                // StartConfirmLocationEvent does not require the fragment to be added, unlike the
                // two event types below.
                if (uiEvent is LocationSearchViewModel.UiEvent.StartConfirmLocationEvent) {
                    fragment.hostRef?.get()?.showConfirmLocation(uiEvent.initModel)
                } else if (uiEvent is LocationSearchViewModel.UiEvent.StartNewUserLocationEvent) {
                    // Holds the fragment only while it is added, so a detached fragment starts
                    // nothing.
                    val activity = if (fragment.isAdded) fragment else null
                    if (activity != null) {
                        val fragmentActivity = activity.getActivity()
                        if (fragmentActivity != null) {
                            // The double negation returns when the activity is finishing, so a
                            // finishing or destroyed activity opens no screen.
                            if (!(!fragmentActivity.isFinishing)) return
                            if (fragmentActivity.isDestroyed) return
                            // The tap event is sent only when the config has a source; the
                            // new-user screen opens either way.
                            val searchSource = fragment.config?.source
                            if (searchSource != null) {
                                val sourceName = searchSource.source
                                val builder = ZConsumerTracker.createBaseRequest()
                                builder.eventName = "LocationNewUserAddAddressTapped"
                                builder.fourthValue = LocationSessionHandler.getSessionId()
                                builder.fifthValue = sourceName
                                Jumbo.sendEvent(builder.build())
                            }
                            val initModel = uiEvent.initConfig
                            val intent = Intent(fragmentActivity, NewUserLocationActivity::class.java)
                            intent.putExtra("extra_init_model", initModel)
                            // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                            intent.addFlags(603979776)
                            // The launch goes through the host activity rather than the fragment,
                            // so the result for request code 2 is delivered to the activity's
                            // onActivityResult.
                            fragmentActivity.startActivityForResult(intent, 2)
                        }
                    }
                } else if (uiEvent is LocationSearchViewModel.UiEvent.NoOpEvent) {
                    // A NoOpEvent still opens the address form, with a source derived from the
                    // config's source, which may be null.
                    val activity = if (fragment.isAdded) fragment else null
                    if (activity != null) {
                        val fragmentActivity = activity.getActivity()
                        if (fragmentActivity != null) {
                            if (!(!fragmentActivity.isFinishing)) return
                            if (fragmentActivity.isDestroyed) return
                            val initModel = AddressFormInitModel(
                                source = toAddressFormSource(fragment.config?.source)
                            )
                            // This form is also started from the host activity, so its result goes
                            // to the activity and not to the fragment.
                            AddressFormActivity.start(
                                fragmentActivity,
                                initModel,
                                12312
                            )
                        }
                    }
                }
            }
        }
    }
}
