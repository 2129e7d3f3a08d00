package com.zomato.ui.lib.organisms.snippets.viewpager.base

/** A pager snippet's data: its pages, whether it turns them by itself and shows a dismiss cross. */
interface BaseViewPagerData {
    val pages: List<BaseViewPagerItemData>?
    val shouldAutoScroll: Boolean?
    val shouldShowCross: Boolean?
}
