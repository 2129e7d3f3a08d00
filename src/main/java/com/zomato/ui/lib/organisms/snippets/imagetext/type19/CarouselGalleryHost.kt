package com.zomato.ui.lib.organisms.snippets.imagetext.type19

/** The gallery a page belongs to: the page's taps go to its listener. */
interface CarouselGalleryHost<T : ZCarouselGalleryRvDataItem> {
    val listener: CarouselGalleryView.CarouselGalleryListener?
}
