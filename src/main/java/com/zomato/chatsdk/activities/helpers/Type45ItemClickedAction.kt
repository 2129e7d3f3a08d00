/*
 * Runs a tapped type-45 snippet's click action as a one-item list passed to handleActions.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.ui.lib.organisms.snippets.imagetext.type45.ImageTextSnippetDataType45

internal class Type45ItemClickedAction(
    private val item: ImageTextSnippetDataType45?,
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
