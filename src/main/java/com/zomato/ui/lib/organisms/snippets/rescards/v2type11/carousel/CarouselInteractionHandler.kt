package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem

/**
 * What the media carousel of a type 11 card tells the card: a tap on a medium is a tap on the card
 * (with the medium's action) and stops the carousel paging by itself; a touch stops it too.
 */
class CarouselInteractionHandler(private val view: ResCardCarouselType11View) : CarouselGalleryView.CarouselGalleryListener {
    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        view.setAutoScrollEnabled(false)
        view.notifyRestaurantClick(true)
    }

    override fun onCarouselTouch() {
        view.setAutoScrollEnabled(false)
    }

    override fun onCarouselGalleryItemActionButtonClicked(actionItem: ActionItemData?, carouselGalleryItem: UniversalRvData?) {}

    override fun onCarouselBottomRightTagClicked(actionItem: ActionItemData?, carouselData: ZCarouselGalleryRvData?, uiTrackingData: UiTrackingData?) {}

    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {}
}
