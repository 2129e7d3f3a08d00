/*
 * Lets the grid layout manager look up span items by position from the activity's adapter, not its
 * universalAdapter.
 */
package com.zomato.reviewsFeed

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ReviewItemProvider(val activity: ReviewActivity) : SpanLayoutConfigGridLayoutManager.SpanItemProvider {
    override fun getItemAt(position: Int): Any? {
        return activity.adapter?.getItemOrNull(position)
    }
}
