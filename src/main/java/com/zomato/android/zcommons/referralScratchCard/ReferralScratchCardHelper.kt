package com.zomato.android.zcommons.referralScratchCard

import android.app.Activity
import com.zomato.android.zcommons.clickAction.BaseCommonsClickActionHandler
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Runs a tapped scratch card's click action for a page (its source and kit name go with the page). */
object ReferralScratchCardHelper {

    fun resolveClickAction(activity: Activity?, clickAction: ActionItemData?, source: String?, sdkName: String?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        BaseCommonsClickActionHandler().handleClickAction(clickAction, activity)
    }
}
