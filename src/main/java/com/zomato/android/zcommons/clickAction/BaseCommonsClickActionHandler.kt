package com.zomato.android.zcommons.clickAction

import android.app.Activity
import android.content.Context
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Resolves a click action through the communicator that the app registered with the kit.
 */
open class BaseCommonsClickActionHandler {

    /**
     * A null action does nothing. The context is handed on only when it is an activity.
     */
    open fun handleClickAction(
        actionItemData: ActionItemData?,
        context: Context?,
        flowType: ClickActionListener = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
    ) {
        actionItemData ?: return
        FeedCommunicatorHolder.communicator.performClickAction(actionItemData, context as? Activity, flowType)
    }
}
