/*
 * Runs the left button's click action of a v3 type-30 snippet as a one-item list for
 * handleActions.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30

internal class V3ImageTextSnippetType30LeftButtonClickedAction(
    private val item: V3ImageTextSnippetDataType30,
    private val provider: ChatWindowInteractionProvider,
) : (ChatMainWindowFragment) -> Unit {

    override fun invoke(fragment: ChatMainWindowFragment) {
        // Skipped when the left button or its action is missing, or when the provider has no main
        // fragment.
        item.leftButton?.clickAction?.let { clickAction ->
            provider.mainFragment?.handleActions(listOf(clickAction))
        }
    }
}
