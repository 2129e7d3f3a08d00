package com.zomato.ui.atomiclib.utils.rv.mvvm

/** An item of a RecyclerViewAdapter list; its type picks the row holder. */
interface RecyclerItemData {
    fun getType(): Int
}
