/*
 * Adapts gallery callbacks onto a single CarouselView, and only item clicks and touches change any
 * state; every other callback has an empty body. On an item click it marks the view pressed on a
 * later message-queue turn and turns off auto-scroll and scrolling on the current data. It then
 * looks up the media item at the current index and, when a provider is set, flushes and sends a
 * tap tracking event. Finally it marks the view interactive.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.carousel

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data

class CarouselGalleryListener(val carouselView: CarouselView) : CarouselGalleryView.CarouselGalleryListener {
    override fun onCarouselBottomRightTagClicked(
        actionInfo: ActionItemData?,
        data: ZCarouselGalleryRvData?,
        extraData: UiTrackingData?
    ) {
    }

    override fun onCarouselGalleryItemActionButtonClicked(
        actionItem: ActionItemData?,
        currentItem: UniversalRvData?
    ) {
    }

    override fun toggleCarouselAutoScroll(clickAction: ActionItemData?) {
    }

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        // isPressed is set from the view's message queue, after this callback returns, not inline.
        // The merged CarouselActionRunnable's case 0, run here.
        carouselView.post { carouselView.isPressed = true }
        // Both flags are written through safe calls, so when there is no currentData nothing
        // changes here.
        carouselView.currentData?.carouselData?.shouldAutoScroll = false
        carouselView.currentData?.enableScrolling = false
        // The index is read after scrolling has been switched off, and it is passed straight to
        // ListUtils2.getItem.
        val index = carouselView.currentIndex()
        val mediaList = carouselView.currentData?.mediaCarousel
        // mediaData stays null when the current data has no mediaCarousel list.
        val mediaData: MediaSnippetType1Data? = if (mediaList != null) {
            ListUtils2.getItem(index, mediaList)
        } else {
            null
        }
        // With no provider, neither the flush nor the tap event happens; a null mediaData is still
        // passed to trackEvent as is.
        RequestHeaders.provider?.run {
            flush()
            TrackingDispatcher.trackEvent(mediaData, "tap", null, null, null)
        }
        // This is the last step of a click, after the flags are cleared and tracking has run.
        carouselView.setInteractive(true)
    }

    /**
     * Returns Unit without counting anything.
     */
    override fun incrementMediaRequestCount() = Unit

    /**
     * A touch only disables scrolling; unlike a click, it leaves auto-scroll, the pressed state,
     * tracking and interactivity alone.
     */
    override fun onCarouselTouch() {
        carouselView.currentData?.enableScrolling = false
    }

    override fun updateCarousalGalleryCurrentItemId(id: String?, allowAnimations: Boolean?) {

    }

    override fun onCarouselCloseIconClicked(
        clickAction: ActionItemData?,
        carouselData: ZCarouselGalleryRvData?
    ) {
    }

    override fun onCarouselType9ItemRatingClicked(ratingProgress: Int, clickAction: ActionItemData?) {
    }

    override fun pushTrackingEvent(eventName: String, trackingIds: List<String>?) {
    }

    override fun onCarouselGalleryViewed(carouselData: ZCarouselGalleryRvData?) {
    }

    override fun onCarouselItemButtonClicked(clickAction: ActionItemData?) {

    }

    override fun onVideoPlaybackEnded(videoId: String?) {
    }

    override fun onVideoSoundToggled(enabled: Boolean) {
    }

    override fun onVideoCarouselPositionChange(videoId: String?, isSound: Boolean, position: Long) {
    }

    override fun onToggleInteracted(toggleButtonData: ToggleButtonData?, sourceId: String) {
    }
}
