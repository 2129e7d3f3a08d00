package com.zomato.ui.atomiclib.snippets

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The base of the snippets that the user acts on (taps, selects, types into): what each of them may
 * carry, which the snippet data fills in as the server sends it: its texts and image, its tap's click
 * action and the actions that follow it.
 */
open class InteractiveBaseSnippetData : BaseSnippetData() {
    open val titleData: TextData? get() = null
    open val subtitleData: TextData? get() = null
    open val imageData: ImageData? get() = null
    open val clickAction: ActionItemData? get() = null
    open val secondaryClickActions: List<ActionItemData?>? get() = null

    /** Whether the snippet is kept in the page's snapshot. */
    open var shouldIncludeInSnapshot: Boolean? = null
}
