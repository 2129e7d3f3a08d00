package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment

internal object ChatWindowSendDisabledAction : (ChatMainWindowFragment) -> Unit {
    override fun invoke(chatMainWindowFragment: ChatMainWindowFragment) {
        // All handling of a tap on the disabled send control lives in the fragment.
        chatMainWindowFragment.onSendDisabledClicked()
    }
}
