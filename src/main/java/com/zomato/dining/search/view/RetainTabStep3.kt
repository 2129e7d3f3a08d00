package com.zomato.dining.search.view

/**
 * The last step of [RetainTabRefresher]: the sticky pill row follows the kept rows, and with
 * [refreshTabs] the page asks for its results again with the filters applied.
 */
class RetainTabStep3(private val fragment: DiningSearchV14Fragment, private val refreshTabs: Boolean) : () -> Unit {
    override fun invoke() {
        fragment.updateStickyHeader()
        if (refreshTabs) fragment.getViewModel().refreshWithAppliedFilters()
    }
}
