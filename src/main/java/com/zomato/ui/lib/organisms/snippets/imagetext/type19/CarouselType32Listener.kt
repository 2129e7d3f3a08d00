/*
 * Connects an image-text type-32 snippet to the carousel host. A body tap tracks the snippet and
 * reports the gallery item; a bottom button tap tracks the button and passes its click action
 * together with the snippet data to the action-button callback. Tracking happens only when a
 * request header provider is set and comes before forwarding.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextType32Listener

class CarouselType32Listener<T : ZCarouselGalleryRvDataItem>(
    private val host: CarouselGalleryHost<T>,
    private val galleryItem: T
) : ImageTextType32Listener {
    override fun onSnippetType32Clicked(type: ImageTextSnippetDataType32?) {
        val provider = RequestHeaders.provider
        if (provider != null) {
            provider.getTracker()
            TrackingDispatcher.trackEvent(type as? UiTrackingData, "tap", null, null, null)
        }
        host.listener?.onCarouselGalleryItemClicked(galleryItem)
    }

    override fun onSnippetType32BottomRightButtonClicked(type: ImageTextSnippetDataType32?) {

    }

    override fun onSnippetType32BottomButtonClicked(type: ImageTextSnippetDataType32?) {
        val provider = RequestHeaders.provider
        if (provider != null) {
            provider.getTracker()
            // The button, not the snippet, is the tracked object; a null snippet or button gives a
            // null tracking argument.
            TrackingDispatcher.trackEvent(type?.bottomButton as? UiTrackingData, "tap", null, null, null)
        }
        // With a null snippet the listener is still called, with both arguments null.
        host.listener?.let { listener -> listener.onCarouselGalleryItemActionButtonClicked(type?.bottomButton?.clickAction, type) }
    }

}
