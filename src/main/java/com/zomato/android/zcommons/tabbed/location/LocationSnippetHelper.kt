package com.zomato.android.zcommons.tabbed.location

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.zomato.android.locationkit.fetcher.communicators.LocationStateListener
import com.zomato.android.locationkit.utils.LocationService

/**
 * Registers itself on the owner's lifecycle at construction and leaves LocationService on
 * ON_DESTROY. onLocationStale intentionally does nothing.
 */
class LocationSnippetHelper(
    lifecycleOwner: LifecycleOwner,
) : LifecycleObserver, LocationStateListener {

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onLocationStale() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregisterLocation() {
        LocationService.instance.removeCommunicator(this)
    }
}
