package com.zomato.ui.lib.organisms.snippets.interactions

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ToggleButtonData

/**
 * Callbacks a snippet makes to its host: a toggle button (bookmark, follow, vote) that was tapped,
 * keyed by the toggle's source id, and a click action to run.
 */
interface SnippetInteraction {
    fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {}

    fun performAction(actionItemData: ActionItemData) {}
}
