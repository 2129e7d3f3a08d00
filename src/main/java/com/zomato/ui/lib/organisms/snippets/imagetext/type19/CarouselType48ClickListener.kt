/*
 * Handles a tap on an image-text type-48 snippet in the carousel by sending a tap tracking event
 * for the snippet data, when a request header provider is available, and then reporting the
 * gallery item as clicked to the host listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetType48

class CarouselType48ClickListener<T : ZCarouselGalleryRvDataItem>(
    private val host: CarouselGalleryHost<T>,
    private val galleryItem: T
) : ImageTextSnippetType48.Type48ClickListener {
    override fun onSnippetType48Clicked(
        data: ActionItemData?,
        snippetDataType: ImageTextSnippetDataType48?
    ) {
        val provider = RequestHeaders.provider
        if (provider != null) {
            provider.getTracker()
            // The action data is not tracked; a snippet that is null or not UiTrackingData gives
            // the tracker null.
            TrackingDispatcher.trackEvent(snippetDataType as? UiTrackingData, "tap", null, null, null)
        }
        host.listener?.onCarouselGalleryItemClicked(galleryItem)
    }
}
