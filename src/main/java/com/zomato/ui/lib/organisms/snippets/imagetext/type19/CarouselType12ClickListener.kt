/*
 * Turns a tap on an image-text type-12 snippet into an item click on the carousel host's listener,
 * reporting the gallery item this listener was created with rather than the snippet data it
 * receives.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextType12Snippet

class CarouselType12ClickListener<T : ZCarouselGalleryRvDataItem>(
    private val host: CarouselGalleryHost<T>,
    private val galleryItem: T
) : ImageTextType12Snippet.ImageTextType12Listener {
    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        host.listener?.onCarouselGalleryItemClicked(galleryItem)
    }
}
