package com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator

import androidx.viewpager.widget.ViewPager
import com.zomato.ui.atomiclib.data.overflowindicator.OverflowPagerIndicatorV2
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.EnhancedViewPager

/** Joins a page-dots indicator to a pager so its dots follow the pages. */
object OverflowPagerIndicator {
    @JvmStatic
    fun attachToViewPager(indicator: OverflowPagerIndicatorV2?, pager: ViewPager?) {
        val enhanced = pager as? EnhancedViewPager ?: return
        indicator?.attachViewPager(enhanced)
    }
}
