/*
 * A fragment action built from a text message and reply data; invoking it on the chat window
 * fragment calls LocationUtils.getInstance().
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.utils.LocationUtils
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.data.ReplyData

internal class ChatWindowLeftIconAction(
    val textMessage: String,
    val replyData: ReplyData,
) : (ChatMainWindowFragment) -> Unit {
    override fun invoke(chatMainWindowFragment: ChatMainWindowFragment) {
        LocationUtils.getInstance()
        throw NullPointerException()
    }
}
