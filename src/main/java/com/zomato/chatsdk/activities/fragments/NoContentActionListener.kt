package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView

class NoContentActionListener (private val fragment: ItemSelectionV2Fragment) : ChatSDKNoContentView.ActionListener {
    override fun onRetry() {
            // Retry reloads the items of the selection fragment; the empty action is ignored.
            fragment.loadItems()
    }

    override fun onEmptyAction() {
        // Do  nothing
    }
}
