/*
 * Callbacks a TextSnippetType3View uses to hand taps on the whole snippet, and on its right icon
 * with that icon's click action, to the host.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data

interface TextSnippetInteraction {
    fun onTextSnippetType3Click(data: TextSnippetType3Data)
    fun onTextSnippetType3RightIconClick(actionItem: ActionItemData, callback: ActionCallback?)
}
