package com.zomato.ui.lib.organisms.snippets.rescards.v2type8

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem

/** What the media carousel of a type 8 card tells the card: a tap on a medium is a tap on the card (its click action). */
class CardCarouselInteraction(private val view: V2RestaurantCardType8View) : CarouselGalleryView.CarouselGalleryListener {
    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        view.currentData?.clickAction?.let { view.interaction?.onV2ResCardType8Clicked(it) }
    }

    override fun onCarouselGalleryItemActionButtonClicked(actionItem: ActionItemData?, carouselGalleryItem: UniversalRvData?) {}

    override fun onCarouselBottomRightTagClicked(actionItem: ActionItemData?, carouselData: ZCarouselGalleryRvData?, uiTrackingData: UiTrackingData?) {}

    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {}
}
