/*
 * Records on the parent stories fragment which page ViewPager2 selected and whether the move went
 * backward, then refreshes the new page if it is a ZStoriesCallback.
 */
package com.zomato.android.zcommons.zStories

import androidx.viewpager2.widget.ViewPager2
import com.zomato.ui.atomiclib.utils.ListUtils

class StoryPageChangeCallback(private val pager: ZStoriesParentFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Compared before currentPage is overwritten; StoryAutoAdvanceListener reads this flag.
        pager.isScrollingBack = position < pager.currentPage
        pager.currentPage = position

        // Notify the newly selected page, if it listens for it
        ListUtils.getOrNull(position, pager.pagerItems)?.let {
            (it as? ZStoriesCallback)?.onRefresh()
        }
    }
}
