/*
 * Writes into the caller's BooleanRef whether the fragment's input snippet is VISIBLE, so the
 * caller reads the answer after invoking the action.
 */
package com.zomato.chatsdk.activities.helpers

import android.view.View
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import kotlin.jvm.internal.Ref

internal class ChatWindowReplyEnabledAction(val isReplyAllowed: Ref.BooleanRef) : (ChatMainWindowFragment) -> Unit {
    override fun invoke(chatMainWindowFragment: ChatMainWindowFragment) {
        // INVISIBLE and GONE both give false.
        isReplyAllowed.element = chatMainWindowFragment.inputSnippet.visibility == View.VISIBLE
    }
}
