/*
 * Runs a tapped type-27 snippet's own click action as a one-item list passed to handleActions.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27

internal class Type27ItemClickedAction(
    private val item: ImageTextSnippetDataType27?,
    private val provider: ChatWindowInteractionProvider,
) : (ChatMainWindowFragment) -> Unit {

    override fun invoke(fragment: ChatMainWindowFragment) {
        item?.let {
            // The provider's main fragment handles the action, not the argument, so nothing runs
            // if that fragment is null.
            it.clickAction?.let { clickAction ->
                provider.mainFragment?.handleActions(listOf(clickAction))
            }
        }
    }
}
