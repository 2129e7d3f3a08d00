package com.zomato.android.zcommons.recyclerview

/** An item of a list adapter; its type picks the row that shows it. */
interface RecyclerItem {
    fun getType(): Int
}
