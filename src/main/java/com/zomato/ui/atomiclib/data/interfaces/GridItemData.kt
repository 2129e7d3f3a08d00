package com.zomato.ui.atomiclib.data.interfaces

/** An item laid out in a grid; the list marks its place in it. */
interface GridItemData {
    var isGridItem: Boolean
    var isFirstRowItem: Boolean
    var isLastRowItem: Boolean
    var sectionCount: Int
    var totalGridItems: Int
}
