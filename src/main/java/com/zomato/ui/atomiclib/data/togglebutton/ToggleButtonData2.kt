package com.zomato.ui.atomiclib.data.togglebutton

import java.io.Serializable

/** A toggle's new state for an item (e.g. a bookmark), with the source that asked for it. */
data class ToggleButtonData2(
    val isSelected: Boolean = false,
    val id: String? = null,
    val sourceId: Any? = null,
) : Serializable
