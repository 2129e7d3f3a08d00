/*
 * Reacts to carousel gallery callbacks for one ResCardCarouselView. Only the item tap, touch and
 * media request callbacks do anything; the rest are empty. A tap marks the card pressed and stops
 * auto-scroll and scrolling on the card's current data. It then picks the media entry at the
 * normalised current index, passes that entry's click action to the card's restaurant interaction
 * and sends a tap tracking event. All state read or changed lives on the carousel view:
 * currentCarouselData, restaurantInteraction and pendingDeliveryFlag.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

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
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantClickInteraction
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data

class ResCardCarouselListener(val carousel: ResCardCarouselView) : CarouselGalleryView.CarouselGalleryListener {
    override fun onCarouselBottomRightTagClicked(
        actionItem: ActionItemData?,
        carouselData: ZCarouselGalleryRvData?,
        uiTrackingData: UiTrackingData?
    ) {
    }

    override fun onCarouselCloseIconClicked(
        actionItem: ActionItemData?,
        carouselData: ZCarouselGalleryRvData?
    ) {
    }

    override fun onCarouselGalleryItemActionButtonClicked(
        actionItem: ActionItemData?,
        carouselGalleryItem: UniversalRvData?
    ) {
    }

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        // Auto-scroll and scrolling are switched off before the tapped media item is looked up.
        // The merged AccordionRunnable's case 5, run here: the card shows pressed.
        carousel.post { carousel.isPressed = true }
        carousel.currentCarouselData?.carouselData?.shouldAutoScroll = false
        carousel.currentCarouselData?.enableScrolling = false
        // If mediaCarousel is null the looked-up entry stays null, and both the click action and
        // the tracking call then receive null.
        val currentSelectedIndex = carousel.getNormalisedCurrentIndex()
        val mediaSnippetType1Data: MediaSnippetType1Data? = carousel.currentCarouselData?.mediaCarousel?.let {
            ListUtils2.getItemSafely(currentSelectedIndex, it)
        }
        // Only RestaurantClickInteraction is handled; any other interaction type, or null, skips
        // click forwarding, while the flags above and the tracking below still run.
        when(val rvInteraction = carousel.restaurantInteraction) {
            is RestaurantClickInteraction -> rvInteraction.onRestaurantClick(carousel.currentCarouselData, mediaSnippetType1Data?.clickAction, carousel.currentCarouselData?.secondaryClickAction)
        }
        RequestHeaders.provider?.apply {
            // The event is sent only when a provider exists.
            markTap()
            TrackingDispatcher.trackEvent(mediaSnippetType1Data, "tap", null, null, null)
        }
    }

    override fun onCarouselGalleryViewed(carouselData: ZCarouselGalleryRvData?) {

    }

    override fun onCarouselItemButtonClicked(actionItem: ActionItemData?) {
    }

    override fun onCarouselType9ItemRatingClicked(
        tagIndex: Int,
        actionItem: ActionItemData?
    ) {
    }

    override fun onVideoCarouselPositionChange(itemId: String?, isAutoPlaying: Boolean, position: Long) {
    }

    override fun onVideoPlaybackEnded(itemId: String?) {
    }

    override fun updateCarousalGalleryCurrentItemId(itemId: String?, shouldChangeSelection:Boolean?) {
    }

    override fun toggleCarouselAutoScroll(actionItem: ActionItemData?) {
    }




    override fun pushTrackingEvent(eventName: String, tags: List<String>?) {
    }

    override fun onVideoSoundToggled(isSoundMuted: Boolean) {
    }

    override fun onCarouselTouch() {
        // Unlike an item tap, a touch only stops scrolling and leaves shouldAutoScroll unchanged.
        carousel.currentCarouselData?.enableScrolling = false
    }


    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {}
    override fun incrementMediaRequestCount() {
        // Counts each reported media request on the carousel; nothing in this listener decrements
        // it.
        carousel.pendingDeliveryFlag ++
    }
}
