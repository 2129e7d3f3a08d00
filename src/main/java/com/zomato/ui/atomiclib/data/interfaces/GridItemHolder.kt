package com.zomato.ui.atomiclib.data.interfaces

/** An item that knows whether it sits in a grid, and in its first row. */
interface GridItemHolder {
    val isGridItem: Boolean
    val isFirstRowItem: Boolean
}
