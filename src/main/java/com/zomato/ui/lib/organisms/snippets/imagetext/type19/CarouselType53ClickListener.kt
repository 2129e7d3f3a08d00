/*
 * Maps a tap on a v3 image-text type-53 snippet to an item click on the carousel host's listener,
 * reporting the stored gallery item and sending no tracking event.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.ImageTextV3Type53Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.ZV3ImageTextSnippetDataType53

class CarouselType53ClickListener<T : ZCarouselGalleryRvDataItem>(
    private val host: CarouselGalleryHost<T>,
    private val galleryItem: T,
): ImageTextV3Type53Snippet.ImageTextV3Type53Listener {
    override fun onZV3ImageTextSnippetType53Clicked(type: ZV3ImageTextSnippetDataType53?) {
        host.listener?.onCarouselGalleryItemClicked(galleryItem)
    }
}
