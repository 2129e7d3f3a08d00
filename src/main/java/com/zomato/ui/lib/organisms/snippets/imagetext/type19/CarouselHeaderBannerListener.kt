/*
 * Routes header banner snippet interactions to the carousel host's listener, doing nothing when
 * the host has no listener. The right icon and the banner button both become the same button-click
 * callback with their action data, so the listener cannot tell them apart from the call alone.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1.CrystalHeaderBannerInteraction

class CarouselHeaderBannerListener<T : ZCarouselGalleryRvDataItem>(
    private val host: CarouselGalleryHost<T>,
    private val galleryItem: T
) : CrystalHeaderBannerInteraction {
    override fun onCrystalHeaderBannerRightIconClicked(data: ActionItemData?) {
        host.listener?.onCarouselItemButtonClicked(data)
    }

    override fun onCrystalHeaderBannerSnippetType1ButtonClicked(data: ActionItemData?) {
        host.listener?.onCarouselItemButtonClicked(data)
    }

    override fun onCrystalHeaderBannerSnippetType1Clicked(data: ActionItemData?) {
        // The action data is ignored here; the whole gallery item this listener was built for is
        // reported instead.
        host.listener?.onCarouselGalleryItemClicked(galleryItem)
    }
}
