package com.zomato.ui.lib.organisms.snippets.imagetext.type19

interface CarouselGalleryHost {
    fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {}

    fun onCarouselBottomRightTagClicked(clickAction: ActionItemData?, carouselGalleryRvData: ZCarouselGalleryRvData?, trackingData: UiTrackingData?) {}

    fun onCarouselCloseIconClicked(action: ActionItemData?, carouselData: ZCarouselGalleryRvData?) {}

    fun onCarouselGalleryViewed(carouselData: ZCarouselGalleryRvData?) {}
}
