package com.zomato.ui.atomiclib.utils.rv.data

import androidx.recyclerview.widget.SnapHelper

/** A row holding a horizontal list of items, with the state its renderer keeps on it. */
interface HorizontalListData : UniversalRvData {
    fun getHorizontalListItems(): List<UniversalRvData>?
    var isHorizontalImpressionTracked: Boolean
    val snapHelperObject: SnapHelper?
    val shouldAddCompletelyVisibleScrollListener: Boolean
    var isCompletelyVisibleScrollListenerAdded: Boolean
}
