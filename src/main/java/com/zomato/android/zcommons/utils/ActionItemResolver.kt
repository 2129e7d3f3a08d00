package com.zomato.android.zcommons.utils

import android.app.Activity
import com.zomato.android.zcommons.clickAction.BaseCommonsClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Resolves [action] for the commons kit tagged [commonsKitTag] from [activity], through the kit's
 * click-action handler (the communicator the app registered). A null action does nothing.
 */
fun resolveActionItem(
    commonsKitTag: String,
    action: ActionItemData?,
    activity: Activity?,
    flowType: FLOW_TYPE = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER,
) {
    BaseCommonsClickActionHandler().handleClickAction(action, activity, flowType)
}
