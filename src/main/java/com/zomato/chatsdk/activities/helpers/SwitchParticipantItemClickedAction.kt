/*
 * Singleton action that runs the switch-participants click action held by the fragment's view
 * model. Nothing happens when the view model, its data or the action is null.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment

internal object SwitchParticipantItemClickedAction : (ChatMainWindowFragment) -> Unit {

    override fun invoke(fragment: ChatMainWindowFragment) {
        fragment.viewModel?.switchParticipantsData?.let { data ->
            data.clickAction?.let { actionData ->
                fragment.handleActions(listOf(actionData))
            }
        }
    }
}
