package com.zomato.ui.atomiclib.data.interfaces

/** An item that carries a payload of its own. */
interface PayloadProvider<T> {
    val payload: T?
}
