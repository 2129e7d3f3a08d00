package com.zomato.ui.atomiclib.data.interfaces

/** An item that can be selected. */
interface SelectedStateProvider {
    val isSelected: Boolean?
}
