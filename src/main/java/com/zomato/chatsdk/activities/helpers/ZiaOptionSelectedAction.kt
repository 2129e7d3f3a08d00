/*
 * Runs a tapped Zia option against the chat fragment. It either handles the option right away or
 * parks it on the fragment as pending, then dispatches the option's action.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.FileUploadActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ItemSelectionV2ChatAction
import com.zomato.chatsdk.chatcorekit.network.response.TextInputActionContent
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.repositories.data.ActionOrigin

/**
 * Implements Function1, so it can be passed wherever a (ChatMainWindowFragment) -> Unit is
 * expected.
 */
internal class ZiaOptionSelectedAction(
    private val data: Any?,
    private val parentData: ZiaBaseChatBubbleDataInterface?,
    private val isPrimaryData: Boolean,
) : Function1<ChatMainWindowFragment, Unit> {

    override fun invoke(fragmentRef: ChatMainWindowFragment) {
        // Without parent data nothing runs, not even the action dispatch.
        parentData ?: return
        // Data that is not child data becomes null here; its content is then none of the three
        // types, so handleInteractiveData receives null.
        val interactiveChildData = (data as? ZiaInteractiveChildData)
        val baseAction = interactiveChildData?.action as? ChatBaseAction
        val actionContent = baseAction?.content

        // Actions that need further user input are kept pending instead of being handled right away
        if (actionContent !is TextInputActionContent &&
            actionContent !is FileUploadActionContent &&
            actionContent !is ItemSelectionV2ChatAction
        ) {
            fragmentRef.handleInteractiveData(
                interactiveChildData,
                parentData,
                isPrimaryData
            )
        } else {
            fragmentRef.pendingInteractiveData = interactiveChildData
        }

        // Runs after either branch, so the action of a pending option is still dispatched, tagged
        // with the Zia option origin.
        if (baseAction != null) {
            ChatMainWindowFragment.dispatchActions(
                listOf(baseAction),
                ActionOrigin.ZIA_OPTION
            )
        }
    }
}
