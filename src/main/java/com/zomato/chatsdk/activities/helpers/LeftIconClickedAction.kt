/*
 * Forwards a tap on a chat bubble's left icon to the fragment's handleLeftIcon, passing the bubble
 * as the model.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData

internal class LeftIconClickedAction(
    private val chatBubble: BaseBubbleData,
) : (ChatMainWindowFragment) -> Unit {

    override fun invoke(fragment: ChatMainWindowFragment) {
        fragment.handleLeftIcon(model = chatBubble)
    }
}
