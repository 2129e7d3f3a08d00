package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A separator row of a universal list: a line of the given colour with its paddings. */
class SeparatorItemData(val colorRes: Int) : UniversalRvData {
    var sidePadding: Int = 0
    var topPadding: Int = 0
    var bottomPadding: Int = 0
}
