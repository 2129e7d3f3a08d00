/*
 * A single callback contract that takes an action item, which may be null.
 */
package com.zomato.android.zcommons.genericForm

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ActionHandler {

    fun handleAction(action: ActionItemData?)
}
