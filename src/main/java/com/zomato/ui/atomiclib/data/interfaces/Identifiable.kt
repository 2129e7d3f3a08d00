package com.zomato.ui.atomiclib.data.interfaces

/** An item with an id. */
interface Identifiable {
    val id: String?
}
