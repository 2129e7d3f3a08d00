package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57

import androidx.viewpager.widget.ViewPager

/** A page the user drags to stops the snippet's automatic paging. */
class PageChangeListener(private val snippet: ZV3ImageTextSnippetType57) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) snippet.stopAutoScroll()
    }
}
