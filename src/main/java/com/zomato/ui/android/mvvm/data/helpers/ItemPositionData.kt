package com.zomato.ui.android.mvvm.data.helpers

/** An item told whether it is the first or the last data item of its list. */
interface ItemPositionData {
    fun setFirstItemData(isDataItem: Boolean)

    fun setLastItemData(isDataItem: Boolean)
}
