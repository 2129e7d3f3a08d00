package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/** Base of the listeners snippets tell about user interactions. */
interface InteractionListener {
    /** Runs the action (a tap on the snippet's actionable part), with its tracking. */
    fun fireAction(data: ActionItemData?, trackingData: BaseTrackingData?) {}
}
