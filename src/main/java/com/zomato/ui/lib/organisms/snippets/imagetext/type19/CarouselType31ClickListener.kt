/*
 * Reports taps on an image-text type-31 snippet: a tap tracking event is sent first when a request
 * header provider is present, then the gallery item click goes to the host listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType31ClickListener

class CarouselType31ClickListener<T : ZCarouselGalleryRvDataItem>(
    private val host: CarouselGalleryHost<T>,
    private val galleryItem: T
) : ImageTextType31ClickListener {

    override fun onImageTextType31Click(type: ImageTextSnippetDataType31?) {
        val provider = RequestHeaders.provider
        if (provider != null) {
            provider.getTracker()
            // A null snippet, or one that is not UiTrackingData, reaches the tracker as null
            // rather than failing the cast.
            TrackingDispatcher.trackEvent(type as? UiTrackingData, "tap", null, null, null)
        }
        host.listener?.onCarouselGalleryItemClicked(galleryItem)
    }
}
