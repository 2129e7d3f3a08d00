/*
 * Bridges an image-text type-37 snippet to the carousel host. The data passed at construction is
 * the object marked when its timer ends and the object tracked on a body tap, independent of the
 * data the callbacks receive. Button taps go to the action-button callback, and a timer end asks
 * the host listener to toggle auto scroll.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetViewType37

/**
 * type is mutated by onSnippetType37TimerEnd, so anything else holding the same data object sees
 * the hasTimerEnded change.
 */
class CarouselType37Listener<T : ZCarouselGalleryRvDataItem>(private val type: ImageTextSnippetDataType37,
private val host: CarouselGalleryHost<T>,
private val galleryItem: T): ImageTextSnippetViewType37.ImageTextSnippetType37Interaction {
    override fun onSnippet37BottomButtonClicked(snippetDataType37: ImageTextSnippetDataType37?) {
        // A null snippet skips the call entirely; otherwise the snippet's own clickAction is used
        // as the action.
        snippetDataType37?.let {
            host.listener?.onCarouselGalleryItemActionButtonClicked(it.clickAction, it)
        }
    }

    override fun onSnippetType37RightButtonClicked(data: ActionItemData?, snippetDataType: ImageTextSnippetDataType37?) {
        host.listener?.onCarouselGalleryItemActionButtonClicked(data, snippetDataType)
    }

    override fun onSnippetType37ToggleButtonClicked(
        data: ToggleButtonData?,
        onPostExecuted: (Boolean) -> Unit
    ) { }

    override fun onSnippetType37TimerEnd(data: ActionItemData?) {
        // The flag is set before the listener is notified, so the data already reads as ended when
        // auto scroll is toggled.
        type.hasTimerEnded = true
        host.listener?.toggleCarouselAutoScroll(data)
    }

    override fun onSnippetType37Clicked(
        data: ActionItemData?,
        snippetDataType37: ImageTextSnippetDataType37?
    ) {
        val provider = RequestHeaders.provider
        if (provider != null) {
            provider.getTracker()
            // The constructor data is tracked here, not the snippetDataType37 argument; a tap
            // reports the gallery item whether or not tracking ran.
            TrackingDispatcher.trackEvent(type as? UiTrackingData, "tap", null, null, null)
        }
        host.listener?.onCarouselGalleryItemClicked(galleryItem)
    }

}
