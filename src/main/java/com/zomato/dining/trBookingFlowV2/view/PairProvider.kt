/*
 * Declares one method that builds an untyped pair from a page id and an optional item list.
 */
package com.zomato.dining.trBookingFlowV2.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface PairProvider {
    fun build(
        pageId: String,
        items: List<UniversalRvData>?
    ): Pair<*, *>
}
