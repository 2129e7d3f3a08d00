package com.zomato.dining.search.view

/**
 * The first step of [RetainTabRefresher], before the list is cut to the rows it keeps: the list
 * stops scrolling and goes back to its top, where those rows are.
 */
class RetainTabStep1(private val fragment: DiningSearchV14Fragment) : () -> Unit {
    override fun invoke() {
        fragment.rv?.stopScroll()
        fragment.rv?.scrollToPosition(0)
    }
}
