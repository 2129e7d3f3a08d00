package com.zomato.ui.atomiclib.data.togglebutton

import java.io.Serializable

/** A toggle's new state for an item (e.g. a bookmark), with what the server answered for it (a bookmark's response). */
data class ToggleButtonData2(
    val isSelected: Boolean = false,
    val id: String? = null,
    val bookmarkData: Any? = null,
) : Serializable
