/*
 * Handles gallery events for an ImageTextType57Snippet controller, and only a touch or an item
 * click does anything. Both turn off the snippet data's enableScrolling flag. An item click also
 * shows the card as pressed and stops auto scroll. It then looks up the media item at the
 * controller's current position, sends the click to the interaction listener and records a "tap"
 * tracking event for that item. Every other callback is left empty.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type57

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantClickInteraction

class V2ImageTextCarouselListener(private val controller: ImageTextType57Snippet) :
    CarouselGalleryView.CarouselGalleryListener {
    override fun updateCarousalGalleryCurrentItemId(id: String?, isResumeReasonManual: Boolean?) {}
    override fun onCarouselGalleryItemActionButtonClicked(
        current: ActionItemData?,
        currentData: UniversalRvData?,
    ) {
    }

    override fun onCarouselCloseIconClicked(
        current: ActionItemData?,
        currentData: ZCarouselGalleryRvData?,
    ) {
    }

    override fun onCarouselGalleryViewed(currentGalleryData: ZCarouselGalleryRvData?) {
    }

    override fun onCarouselTouch() {
        // Touching the carousel only clears the flag on the bound data, so it has no effect while
        // snippetData is null.
        controller.snippetData?.enableScrolling = false
    }

    override fun onToggleInteracted(
        data: ToggleButtonData?,
        sourceId: String,
    ) {
    }

    override fun onCarouselBottomRightTagClicked(
        current: ActionItemData?,
        currentData: ZCarouselGalleryRvData?,
        uiTrackingData: UiTrackingData?,
    ) {
    }

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        // this function works on clicking the image.
        // Presses the card, as the merged ActionRunnable's case 2 did.
        controller.handler.post { controller.pressableView.isPressed = true }
        controller.snippetData?.carouselData?.shouldAutoScroll = false
        controller.snippetData?.enableScrolling = false
        // data is null when snippetData or its mediaCarousel is null, so every later step reaches
        // it through safe calls.
        val position = controller.getCurrentMediaPosition()
        val data = controller.snippetData?.mediaCarousel?.let { ListUtils.getItemAt(position, it) }

        (controller.interactionListener as? RestaurantClickInteraction)?.onRestaurantClick(
            controller.snippetData,
            data?.clickAction,
            controller.snippetData?.secondaryClickAction,
        )
        // An item with no tracking list of its own takes the snippet's list, which changes the
        // item object itself; a list the item already has is kept.
        if (data?.trackingDataList == null) {
            data?.trackingDataList = controller.snippetData?.trackingDataList
        }
        val tracker = RequestHeaders.provider
        // No event is sent when there is no provider, and prepareTracking runs before trackEvent
        // each time one is sent.
        if (tracker != null) {
            tracker.prepareTracking()
            TrackingDispatcher.trackEvent(data, "tap", null, null, null)
        }
    }

    override fun onCarouselItemButtonClicked(current: ActionItemData?) {
    }

    override fun onCarouselType9ItemRatingClicked(
        indexOfItem: Int,
        data: ActionItemData?,
    ) {
    }

    override fun toggleCarouselAutoScroll(data: ActionItemData?) {
    }

    override fun onVideoCarouselPositionChange(
        videoUrl: String?,
        playVideo: Boolean,
        carouselPosition: Long,
    ) {
    }

    override fun onVideoPlaybackEnded(videoUrl: String?) {
    }

    override fun onVideoSoundToggled(isMuted: Boolean) {
    }

    override fun pushTrackingEvent(
        eventName: String,
        eventData: List<String>?,
    ) {
    }

    override fun incrementMediaRequestCount() {
    }
}
