/*
 * Runs the click action of a type-27 snippet's button as a one-item list passed to handleActions.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27

internal class Type27ButtonClickedAction(
    private val item: ImageTextSnippetDataType27?,
    private val provider: ChatWindowInteractionProvider,
) : (ChatMainWindowFragment) -> Unit {

    override fun invoke(fragment: ChatMainWindowFragment) {
        // Dispatch goes through the provider's main fragment rather than the fragment passed in.
        // It stops silently if the item, button, action or that fragment is null.
        item?.buttonData?.clickAction?.let { clickAction ->
            provider.mainFragment?.handleActions(listOf(clickAction))
        }
    }
}
