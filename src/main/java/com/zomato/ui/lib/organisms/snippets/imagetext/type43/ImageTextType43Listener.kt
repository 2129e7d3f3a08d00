/*
 * Callbacks for a tap on a type 43 snippet and for a tap on its button. Both have empty default
 * bodies, so an implementer can override just one.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type43

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

interface ImageTextType43Listener {
    fun onImageTextType43Click(data: ActionItemData?, type: ImageTextSnippetDataType43?) {}

    fun onImageTextType43ButtonClick(data: ButtonData?, type: ImageTextSnippetDataType43?) {}
}
