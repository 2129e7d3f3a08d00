/*
 * Lets the span layout manager look up the adapter item at a position, and yields null when the
 * fragment has no adapter.
 */
package com.zomato.library.mediakit.reviews.writereview

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ReviewItemDataProvider(private val fragment: WriteReviewFragment) : SpanLayoutConfigGridLayoutManager.ItemProvider {
    override fun getItem(position: Int): UniversalRvData? {
        return fragment.adapter?.getItemOrNull(position)
    }
}
