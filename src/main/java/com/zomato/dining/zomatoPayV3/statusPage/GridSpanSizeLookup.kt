/*
 * Gives SpanLayoutConfigGridLayoutManager the fragment adapter's item at a position, cast to
 * UniversalRvData.
 */
package com.zomato.dining.zomatoPayV3.statusPage

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class GridSpanSizeLookup(val fragment: ZPayDiningStatusFragment) : SpanLayoutConfigGridLayoutManager.ItemProvider {
    override fun getItem(position: Int): UniversalRvData? {
        return fragment.adapter.getItemOrNull(position) as UniversalRvData?
    }

}
