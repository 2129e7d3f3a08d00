/*
 * Runs the click action of a type-5 tag layout's tag through handleActions.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5

internal class ZTagLayout5ClickedAction(
    private val data: TagLayoutDataType5?,
    private val provider: ChatWindowInteractionProvider,
) : (ChatMainWindowFragment) -> Unit {

    override fun invoke(fragment: ChatMainWindowFragment) {
        // Any null along data, tagData and clickAction, or a missing main fragment on the
        // provider, skips the dispatch.
        data?.tagData?.clickAction?.let { clickAction ->
            provider.mainFragment?.handleActions(listOf(clickAction))
        }
    }
}
