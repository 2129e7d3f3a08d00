package com.zomato.ui.atomiclib.utils.rv

/** Receives the item a list row shows. */
interface ItemSetter<T> {
    fun setItem(item: T)
}
