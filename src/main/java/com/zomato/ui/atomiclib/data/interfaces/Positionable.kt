package com.zomato.ui.atomiclib.data.interfaces

/** An item that knows its position in the list. */
interface Positionable {
    var position: Int
}
