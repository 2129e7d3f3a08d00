/*
 * Receives the outcome of the notification permission request launched by
 * SnippetInteractionProvider. Either outcome first stores in preferences that the prompt was asked
 * and when, then sends the permission action's negative or positive result action back through the
 * provider with the original click data and callback.
 */
package com.zomato.library.locations.bottomsheet

import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.notifications.permission.NotificationPermissionListener
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.lib.data.action.AskPermissionAction
import com.zomato.ui.lib.data.action.ResultActionData

class PushPermissionCallback(val interactionProvider: SnippetInteractionProvider,
    val action: AskPermissionAction,
    val clickData: SnippetClickHandlerData?,
    val callback: ActionCallback?): NotificationPermissionListener {
    override fun onPermissionDenied() {
        // The same two keys are written in both outcomes; the timestamp is in epoch milliseconds.
        BasePreferencesManager.putBoolean("push_permission_asked", true)
        BasePreferencesManager.putLong("push_permission_asked_ts", System.currentTimeMillis())
        interactionProvider.handleClickActionEvent(
            (action.data as? ResultActionData)?.negativeAction,
            clickData, callback,
            null
        )
    }

    override fun onPermissionGranted() {
        BasePreferencesManager.putBoolean("push_permission_asked", true)
        BasePreferencesManager.putLong("push_permission_asked_ts", System.currentTimeMillis())
        interactionProvider.handleClickActionEvent(
            (action.data as? ResultActionData)?.positiveAction,
            clickData,
            callback,
            null
        )
    }
}
