package com.zomato.ui.atomiclib.utils.rv.interfaces

import com.zomato.ui.atomiclib.data.image.Border

/** An item that may have a border, and may ask for the list's side offset; neither unless it says so. */
interface BorderHolder {
    val border: Border? get() = null
    val shouldAddOffset: Boolean? get() = null
}
