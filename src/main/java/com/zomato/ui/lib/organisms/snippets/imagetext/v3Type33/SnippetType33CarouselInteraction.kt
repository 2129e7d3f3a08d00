package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33

import com.zomato.ui.lib.organisms.snippets.imageswipe.ZImageCarouselAdapter
import com.zomato.ui.lib.organisms.snippets.imageswipe.ZImageViewSnippetTypeData

/** Tap on a picture of the snippet's pager: reported as a tap on the snippet's pictures. */
class SnippetType33CarouselInteraction(private val snippet: ZV3ImageTextSnippetType33) : ZImageCarouselAdapter.PageSelectListener {
    override fun onImageSelected(datum: ZImageViewSnippetTypeData) {
        snippet.interaction?.onZV3ImageTextSnippetType33ViewPagerImgClick(snippet.currentData)
    }
}
