/*
 * Adapts taps on a crystal type-9 snippet inside a carousel to the carousel host's listener.
 * Button and rating taps pass their data straight through. A tap on the snippet body first sends a
 * tap tracking event, then reports the gallery item itself.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.lib.organisms.snippets.crystal.type9.CrystalSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.crystal.type9.CrystalSnippetInteraction

class CarouselCrystalType9Listener<T : ZCarouselGalleryRvDataItem>(
    private val type: CrystalSnippetDataType9?,
    private val host: CarouselGalleryHost<T>,
    private val galleryItem: T
) : CrystalSnippetInteraction {
    override fun onCrystalSnippetType9ButtonClicked(data: ActionItemData?) {
        host.listener?.onCarouselItemButtonClicked(data)
    }

    override fun onCrystalSnippetType9Clicked(data: ActionItemData?) {
        // Tracking runs only when a request header provider is set; the item click below is
        // forwarded either way.
        val provider = RequestHeaders.provider
        if (provider != null) {
            provider.getTracker()
            // If the snippet data does not implement UiTrackingData, the safe cast hands null to
            // the tracker instead of throwing.
            TrackingDispatcher.trackEvent(type as? UiTrackingData, "tap", null, null, null)
        }
        host.listener?.onCarouselGalleryItemClicked(galleryItem)
    }

    override fun onCrystalSnippetType9RatingClicked(rating: Int, data: ActionItemData?) {
        host.listener?.onCarouselType9ItemRatingClicked(rating, data)
    }
}
