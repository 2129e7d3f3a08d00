package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33

import androidx.viewpager.widget.ViewPager

/** A page the user drags to stops the snippet's automatic paging. */
class SnippetType33PageChangeListener(private val snippet: ZV3ImageTextSnippetType33) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) snippet.stopAutoScroll()
    }
}
