/*
 * Declares three callbacks a host implements to receive the click action of the title, left button
 * or right button, each possibly null.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type6

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface TextButtonSnippetType6Interaction {
    fun onZTextButtonSnippetType6TitleClicked(action: ActionItemData?)
    fun onZTextButtonSnippetType6LeftButtonClicked(action: ActionItemData?)
    fun onZTextButtonSnippetType6RightButtonClicked(action: ActionItemData?)
}
