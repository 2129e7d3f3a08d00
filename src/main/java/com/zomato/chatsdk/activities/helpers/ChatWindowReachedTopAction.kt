/*
 * A stateless singleton action that loads older messages through the view model, but only when the
 * repo's last network state has true as its first value; null anywhere skips loading.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment

internal object ChatWindowReachedTopAction : (ChatMainWindowFragment) -> Unit {
    override fun invoke(chatMainWindowFragment: ChatMainWindowFragment) {
        val chatMainWindowViewModel = chatMainWindowFragment.viewModel
        if (chatMainWindowViewModel?.repo?.lastNetworkState?.first == true) {
            chatMainWindowViewModel?.loadOlderMessages()
        }
    }
}
