package com.zomato.ui.android.mvvm.data

import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerItemData

/** An item of a horizontal list, of the given view type. */
open class HorizontalRvListItemData(private val type: Int) : RecyclerItemData {
    override fun getType(): Int = type
}
