package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57

import com.zomato.ui.lib.organisms.snippets.imageswipe.ZImageCarouselAdapter
import com.zomato.ui.lib.organisms.snippets.imageswipe.ZImageViewSnippetTypeData

/** Tap on a picture of the snippet's pager: reported as a tap on the snippet's pictures. */
class ImageTextListener(private val snippet: ZV3ImageTextSnippetType57) : ZImageCarouselAdapter.PageSelectListener {
    override fun onImageSelected(datum: ZImageViewSnippetTypeData) {
        snippet.interaction?.onZV3ImageTextSnippetType57ViewPagerImgClick(snippet.currentData)
    }
}
