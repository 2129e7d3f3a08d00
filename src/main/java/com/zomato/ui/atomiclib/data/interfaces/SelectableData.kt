package com.zomato.ui.atomiclib.data.interfaces

/** An item selected within a group; parentId names the group. */
interface SelectableData : Identifiable {
    var parentId: String?
}
