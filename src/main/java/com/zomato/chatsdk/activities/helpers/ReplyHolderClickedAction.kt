/*
 * Holds the chat bubble for a tap on a reply holder, in the same fragment-action shape as this
 * package's other helpers.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData

internal class ReplyHolderClickedAction(
    private val chatBubble: BaseBubbleData,
) : (ChatMainWindowFragment) -> Unit {

    override fun invoke(fragment: ChatMainWindowFragment) {
    }
}
