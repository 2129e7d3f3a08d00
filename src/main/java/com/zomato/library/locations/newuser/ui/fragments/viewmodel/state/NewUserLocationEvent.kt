/*
 * The one kind of one-time event the screen can emit: a request to start location search with the
 * given starter config.
 */
package com.zomato.library.locations.newuser.ui.fragments.viewmodel.state

import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig

sealed interface NewUserLocationEvent {
    data class LocationSearch(val starterConfig: LocationSearchActivityStarterConfig): NewUserLocationEvent
}
