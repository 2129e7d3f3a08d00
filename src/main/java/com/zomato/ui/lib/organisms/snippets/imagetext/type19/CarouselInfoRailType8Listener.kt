/*
 * Handles a button tap on an info rail type-8 view in the carousel by recording a tap event for
 * the button data, when a request header provider is set, and then reporting the gallery item as
 * clicked.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8View

class CarouselInfoRailType8Listener<T : ZCarouselGalleryRvDataItem>(
    private val host: CarouselGalleryHost<T>,
    private val galleryItem: T
) : InfoRailType8View.Interaction {
    override fun onInfoRailType8ButtonClick(data: ButtonData?, selectedOptionToken: String?) {
        val provider = RequestHeaders.provider
        if (provider != null) {
            provider.getTracker()
            TrackingDispatcher.trackEvent(data, "tap", null, null, null)
        }
        // Forwarded whether or not tracking ran, and only when the host has a listener.
        host.listener?.onCarouselGalleryItemClicked(galleryItem)
    }
}
