/*
 * Extends the base snap list with a load-more config, layout flags, a colour and a position. Items
 * and the snap helper go to the base class, whose layoutData and bottomText are left null here.
 */
package com.zomato.ui.lib.utils.rv.data

import androidx.recyclerview.widget.SnapHelper

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A horizontal snapping list of a page's snippets, with the load-more config it pages by.
 */
open class HorizontalSnapRvData(
    val loadMore: LoadMoreConfig? = null,
    items: ArrayList<UniversalRvData>? = null,
    snapHelper: androidx.recyclerview.widget.SnapHelper? = null,
    loadMoreRequestStatus: UniversalAdapter.LoadMoreRequestState? = null,
    val isHorizontalV2Snippet47: Boolean = false,
    val layoutSectionCount: Int? = null,
    val isVerticalLayout: Boolean = false,
    var bgColor: ColorData? = null,
    var position: Int? = null
) : BaseHorizontalSnapRvData(items, snapHelper) {
    /**
     * loadMoreRequestStatus is a plain constructor parameter, not a property, so copying it into
     * the inherited field is the only place it is kept.
     */
    init {
        lastRequestLoadMoreRequestState = loadMoreRequestStatus
    }
}
