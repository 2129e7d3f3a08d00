package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/** Gives the items a view holder shows, by position. */
interface ItemProvider<T> {
    fun getItem(position: Int): T?
}
