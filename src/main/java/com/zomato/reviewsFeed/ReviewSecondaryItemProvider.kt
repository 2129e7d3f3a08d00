/*
 * Lets the grid layout manager look up span items by position from the activity's
 * universalAdapter, returning null when that adapter is null.
 */
package com.zomato.reviewsFeed

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ReviewSecondaryItemProvider(val activity: ReviewActivity) : SpanLayoutConfigGridLayoutManager.SpanItemProvider {
    override fun getItemAt(position: Int): Any? {
        return activity.universalAdapter?.getItemOrNull(position)
    }
}
