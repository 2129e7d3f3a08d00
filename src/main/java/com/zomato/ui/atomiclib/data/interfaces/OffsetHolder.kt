package com.zomato.ui.atomiclib.data.interfaces

/** An item that can ask the list to add or remove its spacing. */
interface OffsetHolder {
    var shouldAddOffset: Boolean?
    var shouldRemoveOffset: Boolean?
}
