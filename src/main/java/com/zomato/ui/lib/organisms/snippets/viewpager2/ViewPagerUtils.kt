package com.zomato.ui.lib.organisms.snippets.viewpager2

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** Helpers on a ViewPager2. */
object ViewPagerUtils {
    /** The RecyclerView a ViewPager2 holds its pages in (its only child), or null. */
    @JvmStatic
    fun getRecyclerView(viewPager: ViewPager2): RecyclerView? =
        (0 until viewPager.childCount).map { viewPager.getChildAt(it) }.firstOrNull { it is RecyclerView } as? RecyclerView
}
