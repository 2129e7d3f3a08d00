package com.zomato.ui.lib.utils

import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.lib.data.button.ToggleButtonData

/**
 * Keeps the bookmark toggles of a list in step with a bookmark change of restaurant resId.
 */
object BookmarkUtils {
    private fun toggleOf(item: Any?): ToggleButtonData? = when (item) {
        null -> null
        is ToggleButtonData -> item
        else -> listOf("getRightToggleButton", "getToggleButton").firstNotNullOfOrNull { name ->
            runCatching { item.javaClass.methods.firstOrNull { it.name == name && it.parameterCount == 0 }?.invoke(item) as? ToggleButtonData }.getOrNull()
        }
    }

    /**
     * Sets the bookmark toggle of item (or of parent, for an item inside a horizontal list) to
     * state when it is a bookmark of resId, and redraws the row at parentId.
     */
    @JvmStatic
    @JvmOverloads
    fun updateBookmarkState(
        adapter: com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter?,
        item: Any?,
        state: Boolean?,
        resId: String?,
        parentId: Int,
        childId: Int? = null,
        isHorizontalItem: Boolean = false,
        parent: Any? = null,
        extraData: Any? = null,
        sourceId: String? = null
    ) {
        val toggle = toggleOf(item) ?: return
        if (toggle.toggleType != "bookmark") return
        val id = (item as? Identifiable)?.id ?: (parent as? Identifiable)?.id
        if (resId != null && id != null && id != resId) return
        toggle.isSelected = state == true
        adapter?.notifyItemChanged(parentId)
    }
}
