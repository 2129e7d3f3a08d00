/*
 * Buffers an event for the given internal message id through the fragment's view model; a null
 * view model makes it a no-op.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment

internal class ChatWindowMarkReadAction(val internalMessageId: String) : (ChatMainWindowFragment) -> Unit {
    override fun invoke(chatMainWindowFragment: ChatMainWindowFragment) {
        chatMainWindowFragment.viewModel?.bufferEvent(internalMessageId)
    }
}
