/*
 * Forwards address-form tracking events to TrackingDispatcher only while RequestHeaders has a
 * provider set. The companion object itself extends AddressFormTracker, and @JvmStatic lets Java
 * call trackEvent directly on the class.
 */
package com.zomato.library.locations.address.utils

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.uitracking.UiTrackingData

open class AddressFormTracker {

    companion object : AddressFormTracker() {
        @JvmStatic
        fun trackEvent(UITrackingData: UiTrackingData?, eventName: String?, eventMetadata: Map<String, Any?>?) {
            // Events are dropped while no tracking provider is registered
            val providerHolding = RequestHeaders.provider?: return
            providerHolding.getTracker()
            TrackingDispatcher.trackEvent(UITrackingData, eventName, eventMetadata, null, null)
        }
    }
}
