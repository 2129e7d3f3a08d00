/*
 * Lets the retry button of a no-content view reload the items of an ItemSelectionV2Fragment, while
 * the ticket action is ignored.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView

class NoContentActionListener (private val fragment: ItemSelectionV2Fragment) : ChatSDKNoContentView.InteractionListener {
    override fun onTryAgainClicked(extraData: HashMap<String, Any>?) {
            fragment.loadItems()
    }

    override fun onTicketClicked() {
        // Do  nothing
    }
}
