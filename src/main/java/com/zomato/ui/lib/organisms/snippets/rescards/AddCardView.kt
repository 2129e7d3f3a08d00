package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData

/**
 * A res card with a media carousel: its gallery and the page it shows (which may run past the
 * gallery's size; the shown item is the page modulo the size).
 */
interface AddCardView {
    var carouselData: ZCarouselGalleryRvData?
    var currentSelectedPage: Int?
}
