package com.zomato.ui.lib.organisms.snippets.interactions

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Runs a snippet's click action, with the extra data the snippet hands on (may be null). */
interface SnippetInteractions {
    fun handleSnippetClick(clickAction: ActionItemData?, extraData: Any?) {}
}
