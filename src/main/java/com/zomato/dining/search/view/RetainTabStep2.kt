package com.zomato.dining.search.view

/**
 * The second step of [RetainTabRefresher], once the list is cut: the list shows the rows it kept,
 * and an earlier reason for no results goes.
 */
class RetainTabStep2(private val fragment: DiningSearchV14Fragment) : () -> Unit {
    override fun invoke() {
        fragment.setResultsVisibility(true, null)
    }
}
