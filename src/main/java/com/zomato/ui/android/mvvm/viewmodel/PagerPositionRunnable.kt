package com.zomato.ui.android.mvvm.viewmodel

import androidx.viewpager.widget.ViewPager

/** Moves the pager to position once it runs (posted, so that its adapter is in place first). */
class PagerPositionRunnable(
    private val pager: ViewPager,
    private val position: Int,
    private val smoothScroll: Boolean
) : Runnable {
    override fun run() {
        pager.setCurrentItem(position, smoothScroll)
    }
}
