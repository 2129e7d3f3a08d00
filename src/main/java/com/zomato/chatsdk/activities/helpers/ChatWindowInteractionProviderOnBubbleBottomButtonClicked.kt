/*
 * Runs the click action of a chat bubble's bottom button from the main window fragment. A
 * pill-message action is first tagged with the bubble's internal message id, then passed to
 * handleActions with the NO_PROGRESS origin.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatcorekit.network.response.SendPillMessageActionContent
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.ui.atomiclib.data.action.ActionItemData

internal class ChatWindowInteractionProviderOnBubbleBottomButtonClicked(
    private val chatBubble: BaseBubbleData
) : (ChatMainWindowFragment) -> Unit {

    override fun invoke(mainFragment: ChatMainWindowFragment) {
        val clickAction: ActionItemData =
            chatBubble.bottomContainerData?.buttonData?.clickAction ?: return
        mainFragment.apply {
            // When the id is missing, the whole action is dropped, not only the tagging.
            val associatedMessageId: String = chatBubble.internalMessageId ?: return
            (clickAction.actionData as? SendPillMessageActionContent)?.associatedInternalMessageId = associatedMessageId
            handleActions(listOf(clickAction), ActionOrigin.NO_PROGRESS)
        }
    }
}
