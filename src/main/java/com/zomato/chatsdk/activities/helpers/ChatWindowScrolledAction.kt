/*
 * A stateless action that hides the chat form through the fragment's input sheet helper, passing
 * false; a null helper makes it a no-op.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment

internal object ChatWindowScrolledAction : (ChatMainWindowFragment) -> Unit {
    override fun invoke(chatMainWindowFragment: ChatMainWindowFragment) {
        chatMainWindowFragment.chatInputSheetHelper?.hideChatForm(false)
    }
}
