package com.zomato.dining.commons.ui

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import kotlin.jvm.internal.Ref

/**
 * What a popup menu item's action tells the list it was picked in: the action that follows runs
 * through the provider, and the card at [index] (-1: none) is drawn again, after the list's
 * current layout pass, so that it shows what the call changed.
 */
class PopupMenuItemCallback(
    private val recyclerView: RecyclerView?,
    private val provider: DiningSnippetInteractionProvider,
    private val index: Ref.IntRef,
    private val adapter: UniversalAdapter,
) : ActionCallback {
    override fun onAction(actionItemData: ActionItemData?) {
        provider.handleClickActionEvent(actionItemData)
        val position = index.element
        if (position < 0 || position >= adapter.itemCount) return
        recyclerView?.post { adapter.notifyItemChanged(position) } ?: adapter.notifyItemChanged(position)
    }
}
