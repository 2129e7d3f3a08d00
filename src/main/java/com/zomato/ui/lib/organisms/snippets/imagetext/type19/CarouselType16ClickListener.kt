/*
 * On a tap on an image-text type-16 snippet, logs a tap event for the snippet data when a request
 * header provider exists, then reports the gallery item to the carousel host's listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextType16Snippet

class CarouselType16ClickListener<T : ZCarouselGalleryRvDataItem>(
    val host: CarouselGalleryHost<T>,
    private val galleryItem: T
) : ImageTextType16Snippet.Type16ClickListener {

    override fun onImageTextType16Click(type: ImageTextSnippetDataType16) {
        val provider = RequestHeaders.provider
        if (provider != null) {
            provider.getTracker()
            // The snippet data is passed without a cast, so its type already satisfies what
            // trackEvent accepts.
            TrackingDispatcher.trackEvent(type, "tap", null, null, null)
        }
        host.listener?.onCarouselGalleryItemClicked(galleryItem)
    }
}
