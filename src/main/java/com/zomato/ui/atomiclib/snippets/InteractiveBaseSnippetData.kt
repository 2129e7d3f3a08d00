package com.zomato.ui.atomiclib.snippets

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The base of the snippets that the user acts on (taps, selects, types into): a snippet that has
 * them gives its tap's click action and the actions that follow it.
 */
open class InteractiveBaseSnippetData : BaseSnippetData() {
    open val clickAction: ActionItemData?
        get() = null
    open val secondaryClickActions: List<ActionItemData?>?
        get() = null
}
